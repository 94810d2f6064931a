/*
 * Receives the list that an APIHelper request parses from its response.
 */
package com.lanririx.verpeliculasonlinetips.utils;

import java.util.List;

public interface VolleyCallback<T> {
    void onSuccess(List<T> list);
}
