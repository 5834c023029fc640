/*
 * Gives a new Printer on each call, writing debug-level lines under one fixed tag; the private
 * constructor prevents instances.
 */
package com.galratix.games.log;

import android.util.LogPrinter;
import android.util.Printer;

/**
 * SDKのログ出力
 */
public final class Log {

    private static final String TAG = "DmmGamesSdk";

    private Log() {
    }

    /**
     * デバッグレベルで android.util.Log に出力する Printer を返します。
     */
    public static Printer debug() {
        return new LogPrinter(android.util.Log.DEBUG, TAG);
    }
}
