package com.lanlarel.hoot.interfaces;

import android.os.Bundle;

/**
 * The interface On new hoot create listener.
 */
public interface IOnNewHootCreateListener {

    /**
     * On next click.
     *
     * @param data the data
     */
    public void onNextClick(Bundle data);

    /**
     * On start shoot hoot.
     *
     * @param data the data
     */
    public void onStartShootHoot(Bundle data);

    /**
     * On cancel click.
     */
    public void onCancelClick();
}
