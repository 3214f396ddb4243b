package com.valrivel.assemadbase.impl;

/**
 * The two answers of the midas exit ad's own layout: stay in the app, or leave it.
 */
public interface IUnitaryListener {

    void onContinueBrowsing();

    void onConfirmExit();
}
