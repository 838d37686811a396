/*
 * Adds no behaviour of its own to Android's Application.
 */
package com.pririzo;

import android.app.Application;

public class BaseApplication extends Application {
}
