/*
 * Dagger-provided model for the news screen that adds nothing to BaseModel beyond receiving the
 * injected repository manager.
 */
package com.pelvivel.jk.weather.modules.news.mvp.model;

import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;

import javax.inject.Inject;

import unnamed.NewsContract;

@dagger.Module
public class NewsModel extends BaseModel implements NewsContract.Model {

    public static final String TAG = "NewsModel";

    @Inject
    public NewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
