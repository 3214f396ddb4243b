package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtils;

import java.io.File;

/**
 * Where a video plays from: its copy in the video cache (AppConfig.cacheDir, under
 * EncryptUtils.encrypt of its address) once downloaded, else its address.
 */
public final class ProxyCacheManager {

    private static final ProxyCacheManager INSTANCE = new ProxyCacheManager();
    private final Proxy proxy = new Proxy();

    public static ProxyCacheManager getInstance() {
        return INSTANCE;
    }

    public Proxy getProxyServer() {
        return proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public static final class Proxy {
        public String getProxyUrl(String url) {
            if (url == null || AppConfig.cacheDir == null) {
                return url;
            }
            File cached = new File(AppConfig.cacheDir + EncryptUtils.encrypt(url));
            return cached.isFile() ? cached.getAbsolutePath() : url;
        }
    }
}
