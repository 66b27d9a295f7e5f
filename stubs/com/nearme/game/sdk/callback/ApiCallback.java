// Stand-in for the game-centre SDK's callback (a sign-in service, not rebuilt).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
