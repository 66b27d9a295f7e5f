// Stand-in for the game-centre SDK's callback (a sign-in service, not rebuilt).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String s);

    void onFailure(String s, int code);
}
