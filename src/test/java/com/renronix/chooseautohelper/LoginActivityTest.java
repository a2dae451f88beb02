/*
 * Robolectric test that builds the login screen directly and checks its title, two input fields
 * and remember-password box. It then checks that the register link starts nothing and leaves the
 * screen open, and that the back icon finishes the screen.
 */
package com.renronix.chooseautohelper;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (J53): nothing in the app starts it, so it is launched directly. */
public class LoginActivityTest extends AppTest {

    @Test
    public void opensWithItsFieldsAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", text(login.getWindow().getDecorView(), R.id.text_title));
        assertTrue(login.findViewById(R.id.account_input) instanceof EditText);
        assertTrue(login.findViewById(R.id.password) instanceof EditText);
        assertEquals("记住密码", ((CheckBox) login.findViewById(R.id.auto_save_password)).getText().toString());
        // The test expects the login button to carry no click listener.
        assertFalse(login.findViewById(R.id.button_login).hasOnClickListeners());

        click(login.findViewById(R.id.text_register));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        click(login.findViewById(R.id.image_title_back));
        assertTrue(login.isFinishing());
    }
}
