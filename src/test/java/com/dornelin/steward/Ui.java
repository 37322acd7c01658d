package com.dornelin.steward;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.IntentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on a screen: taps, typing, dialogs, and the results handed back. */
public final class Ui {
    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The launcher activity, started as the app starts it. */
    public static MyActivity app() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that {@code from} asked for, with the very Intent that it sent. */
    public static Screen open(Activity from) {
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        IntentActivity screen = Robolectric.buildActivity(IntentActivity.class, sent.intent).setup().get();
        idle();
        return new Screen(from, sent, screen);
    }

    public static final class Screen {
        public final Activity parent;
        public final ShadowActivity.IntentForResult sent;
        public final IntentActivity activity;

        Screen(Activity parent, ShadowActivity.IntentForResult sent, IntentActivity activity) {
            this.parent = parent;
            this.sent = sent;
            this.activity = activity;
        }

        /** Hands this screen's result back to the screen that opened it. */
        public void handBack() {
            shadowOf(parent).receiveResult(sent.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            idle();
        }
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** Presses 确定 in the dialog on screen. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps row {@code position} of a list. */
    public static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    public static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }
}
