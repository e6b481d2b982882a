/*
 * On click, reads the name and ID fields and sends them, with the current account's user id,
 * through SdkApi.realName. The answer goes to RealNameCallback, which reads formLayout and
 * successLayout from this listener to swap the views.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.EditText;

/**
 * The real-name submit: sends the typed name and ID number to the server.
 */
final class RealNameSubmitListener implements View.OnClickListener {
    final Alwayshavefait_2 outer;
    final EditText nameText;
    final EditText idCardText;
    final View formLayout;
    final View successLayout;

    RealNameSubmitListener(Alwayshavefait_2 parent, EditText name, EditText idCard, View form, View success) {
        outer = parent;
        nameText = name;
        idCardText = idCard;
        formLayout = form;
        successLayout = success;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is sent as is, even when empty. The same trimmed strings go to the
        // callback, so what is saved on success matches what the server checked.
        String realName = nameText.getText().toString().trim();
        String idCard = idCardText.getText().toString().trim();
        com.cytatec.game.Neverlosehope.SdkApi.get()
                .realName(LocalStore.Accounts.current().getUserID(), realName, idCard)
                .enqueue(new RealNameCallback(this, realName, idCard));
    }
}
