/*
 * DmmGamesHttp sends name() of the constant as the HTTP method string.
 */
package com.galratix.games.http;

/**
 * HTTPメソッド
 */
public enum Method {
    POST
}
