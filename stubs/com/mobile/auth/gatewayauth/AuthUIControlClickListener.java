/* Stand-in for the one-click login page's UI event listener (the page is never shown). */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
