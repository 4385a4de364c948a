/*
 * Tests VipRequestActivity in native graphics mode, so that Bitmap.compress writes a real PNG. A
 * session prefills the user id and name; pick() writes a 4×4 PNG into the store and delivers it as
 * the gallery picker's result. Submitting requires email, the second text field and a picture
 * before the terms alert appears; accepting it makes the stub store the request as a JSON line and
 * save the photo as a file. Without a session, a "Need Login !" dialog closes the screen.
 */
package msub.zatcarg.channel;

import static msub.zatcarg.channel.LoginAndMainTest.dialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import msub.zatcarg.channel.Activity.LoginActivity;
import msub.zatcarg.channel.Activity.VipRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VipRequestTest extends ApiCase {
    /**
     * Set by open(); field, pick, submit and terms all act on it, so open() must run first.
     */
    VipRequestActivity v;

    void open() { v = Robolectric.buildActivity(VipRequestActivity.class).setup().get(); }

    EditText field(int id) { return v.findViewById(id); }

    // The picker's file:// result.
    Path pick() throws Exception {
        Path f = store.resolve("pic.png");
        try (java.io.OutputStream out = Files.newOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        v.findViewById(R.id.fab_add_gallery_photo).performClick();
        shadowOf(v).receiveResult(shadowOf(v).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f.toFile())));
        return f;
    }

    void submit() {
        v.findViewById(R.id.btnSubmit).performClick();
        HostApp.waitFor(() -> true);
    }

    void terms(int button) {
        // Assumes the latest alert is the terms dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        HostApp.waitFor(() -> true);
    }

    // Prefilled from the profile, a picked picture, terms accepted, the multipart request stored, screen closes.
    @Test
    public void requestIsSent() throws Exception {
        session("1002", "Bo");
        open();
        assertEquals("1002", field(R.id.txtUserID).getText().toString());
        assertEquals("Bo", field(R.id.txtUserName).getText().toString());
        assertFalse(field(R.id.txtUserName).isEnabled());
        field(R.id.txtEmail).setText("bo@example.org");
        field(R.id.txtBayName).setText("KBZ 42");
        Path pic = pick();
        submit();
        terms(DialogInterface.BUTTON_POSITIVE);
        HostApp.waitFor(() -> "Vip Request Success !".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v.isFinishing());
        // The whole file is parsed as one object, which also checks that exactly one request was
        // stored.
        JsonObject r = new Gson().fromJson(Files.readString(store.resolve("viprequests.jsonl")), JsonObject.class);
        assertEquals("1002 Bo bo@example.org KBZ 42", r.get("userid").getAsString() + " " + r.get("username").getAsString()
                + " " + r.get("email").getAsString() + " " + r.get("reminder").getAsString());
        // The date must have the form yyyy-MM-dd HH:mm:ss.
        assertTrue(r.get("date").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // photo names a file in the store whose bytes must equal the picked picture.
        assertArrayEquals(Files.readAllBytes(pic), Files.readAllBytes(store.resolve(r.get("photo").getAsString())));
    }

    // Required fields and picture give the toast and no terms; cancelling the terms sends nothing.
    @Test
    public void requiredFieldsAndTermsCancel() throws Exception {
        session("1002", "Bo");
        open();
        field(R.id.txtEmail).setText("bo@example.org");
        field(R.id.txtBayName).setText("KBZ 42");
        // This first submit has no picture yet, and the second one after pick() has an empty
        // email; each gives a toast, hence the count of 2.
        submit();
        pick();
        field(R.id.txtEmail).setText("");
        submit();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Fill Some Information !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        field(R.id.txtEmail).setText("bo@example.org");
        submit();
        // Cancelling the terms must store nothing and keep the screen open.
        terms(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Files.exists(store.resolve("viprequests.jsonl")));
        assertFalse(v.isFinishing());
    }

    // No session: NotLoginExit offers the login screen, and the screen closes either way.
    @Test
    public void notLoginExit() {
        // Each pass opens a new screen and consumes its started intent: positive must start
        // LoginActivity, and negative must start nothing.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            open();
            dialog("Need Login !").getButton(button).performClick();
            HostApp.waitFor(() -> true);
            assertTrue(v.isFinishing());
            Intent next = shadowOf(v).getNextStartedActivity();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? LoginActivity.class.getName() : null,
                    next == null ? null : next.getComponent().getClassName());
        }
    }
}
