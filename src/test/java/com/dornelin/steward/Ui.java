package com.dornelin.steward;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.IntentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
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

    /** The view of the page that a fragment of this class shows in the activity. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps tile {@code index} of the first page's function grid and opens its screen. */
    public static Screen tile(MyActivity app, int index) {
        tapRow(page(app, com.example.modulewuyesteward.fragment.FirstPageFragment.class), R.id.fragment_operation_rv, index);
        return open(app);
    }

    /** Starts the screen that {@code from} asked for last, with the very Intent that it sent. */
    public static Screen open(Activity from) {
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        Screen screen = new Screen(from, sent, Robolectric.buildActivity(IntentActivity.class, sent.intent).setup());
        idle();
        return screen;
    }

    /** The screen as the system rebuilds it after a rotation, from the state it saved. */
    public static Screen rotate(Screen screen) {
        screen.controller.recreate();
        idle();
        return new Screen(screen.parent, screen.sent, screen.controller);
    }

    public static final class Screen {
        public final Activity parent;
        public final ShadowActivity.IntentForResult sent;
        public final IntentActivity activity;
        public final View view;
        final ActivityController<IntentActivity> controller;

        Screen(Activity parent, ShadowActivity.IntentForResult sent, ActivityController<IntentActivity> controller) {
            this.parent = parent;
            this.sent = sent;
            this.controller = controller;
            this.activity = controller.get();
            this.view = activity.getWindow().getDecorView();
        }

        public int resultCode() {
            return shadowOf(activity).getResultCode();
        }

        /** Hands this screen's result back to the screen that opened it. */
        public void handBack() {
            shadowOf(parent).receiveResult(sent.intent, resultCode(), shadowOf(activity).getResultIntent());
            idle();
        }
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    public static boolean enabled(View root, int id) {
        return root.findViewById(id).isEnabled();
    }

    /**
     * Fills a form as its refusals ask: given (toast, field, value) triples, saves, expects the
     * toast that names the first gap and types the value (a null value taps the field), then saves.
     */
    public static void fill(View form, Object... steps) {
        for (int i = 0; i < steps.length; i += 3) {
            tap(form, R.id.action_title_other);
            assertEquals(steps[i], toast());
            if (steps[i + 2] == null) tap(form, (Integer) steps[i + 1]);
            else type(form, (Integer) steps[i + 1], (String) steps[i + 2]);
        }
        tap(form, R.id.action_title_other);
    }

    /** Presses 确定 in the dialog on screen. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens row 0 of a list, deletes it with 确定 and hands the result back. */
    public static void deleteFirst(Screen list, int listId, int deleteId) {
        tapRow(list.view, listId, 0);
        Screen record = open(list.activity);
        tap(record.view, deleteId);
        confirm();
        assertEquals(4113, record.resultCode());
        record.handBack();
        assertEquals(0, rows(list.view, listId));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row {@code position} of a list as it is shown. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
        idle();
    }

    public static int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter().getItemCount();
    }
}
