// Stand-in for Unity, the engine that hosts this plug-in: starts MyApplication and MainActivity under
// Robolectric as the manifest names them, with the order server stand-in behind Constants.PAY_URL, then
// reads the game's calls from standard input, one a line, and calls each by name on MainActivity as
// AndroidJavaObject.Call does, handing in its own IUnityListener. "tap <text>" taps the button with that
// text on screen. After each line it prints the return value, the events heard, the toasts shown, the
// banner container, the dialog on screen and whether the activity finished.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.taltavel.ads.Base.Constants;
import com.taltavel.ads.Base.Listener.IUnityListener;
import com.taltavel.myvivo.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayer implements IUnityListener {
    public final OrderServer orderServer;
    public final ActivityController<MainActivity> controller;
    private final List<String> heard = new ArrayList<>();
    private int toastsSeen;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(UnityPlayer.class, "play"));
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public UnityPlayer() throws Exception {
        orderServer = new OrderServer();
        Constants.PAY_URL = orderServer.url();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void play() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                call(line).forEach(seen -> System.out.println("  " + seen));
            }
        }
    }

    @Override
    public void onListenerEvent(String adType, String state, String msg) {
        heard.add("event " + adType + " " + state + " " + msg);
    }

    /** Runs one of the game's calls or the player's tap, and answers what was seen after it. */
    public List<String> call(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        Object returned = words[0].equals("tap") ? tap(line.trim().substring(3).trim()) : invoke(words);
        settle();
        List<String> seen = new ArrayList<>();
        if (returned != null) {
            seen.add("returns " + returned);
        }
        seen.addAll(heard);
        heard.clear();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            seen.add("toast " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            seen.add("banner " + texts(content.getChildAt(i)));
        }
        View dialog = dialogOnScreen();
        if (dialog != null) {
            seen.add("dialog " + texts(dialog));
        }
        if (controller.get().isFinishing()) {
            seen.add("activity finished" + (ShadowProcess.wasKilled(Process.myPid()) ? ", process ended" : ""));
        }
        return seen;
    }

    private Object invoke(String[] words) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            long strings = Arrays.stream(types).filter(String.class::equals).count();
            if (method.getName().equals(words[0]) && strings == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0, word = 1; i < types.length; i++) {
                    args[i] = types[i] == IUnityListener.class ? this : words[word++];
                }
                return method.invoke(controller.get(), args);
            }
        }
        throw new IllegalArgumentException("no such call: " + String.join(" ", words));
    }

    private Object tap(String text) {
        View dialog = dialogOnScreen();
        View button = dialog != null ? find(dialog, text) : null;
        if (button == null) {
            button = find(controller.get().getWindow().getDecorView(), text);
        }
        if (button == null) {
            throw new IllegalArgumentException("no button " + text);
        }
        button.performClick();
        return null;
    }

    /** The view of the dialog on screen, or null when none shows. */
    private static View dialogOnScreen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private static View find(View view, String text) {
        return shown(view, new ArrayList<>()).stream().filter(t -> text.contentEquals(t.getText())).findFirst().orElse(null);
    }

    private static List<String> texts(View view) {
        return shown(view, new ArrayList<>()).stream().map(t -> t.getText().toString()).filter(t -> !t.isEmpty())
                .collect(Collectors.toList());
    }

    private static List<TextView> shown(View view, List<TextView> found) {
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Runs the main looper until Volley's threads have had nothing to do three times running. */
    public static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 3; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet++;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if ((thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher)
                        && thread.getState() == Thread.State.RUNNABLE) {
                    quiet = 0;
                }
            }
        }
    }
}
