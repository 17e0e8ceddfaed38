package com.belviren.administrator.wstlcalendar.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;

/**
 * Base of every screen: sets the content view from {@link #getLayoutId()} and then runs the
 * {@link #initViews()} hook. A screen that sets {@link #injectable} before {@code super.onCreate}
 * is injected here; the others inject themselves where they need it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected boolean injectable;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting ahead of super.onCreate gives the fields their values before any restored
        // state uses them.
        if (injectable) {
            AndroidInjection.inject(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews runs after the content view is set, so the views can be found inside it.
        initViews();
    }

    protected void initViews() {
    }
}
