package com.brarilin.app.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brarilin.app.Taps;
import com.brarilin.app.TestLogin;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.stub.StubServer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test helper for the goods screens: permissions, typing and list rows (taps: Taps). */
final class Ui {
    /**
     * Static helpers only; never instantiated.
     */
    private Ui() {
    }

    /** The goods and stock permissions for the logged-in admin. */
    static void allow() {
        NaKeApplication.getInstance().setPermissions("SPGL,SPGL_XZSP,SPGL_XJFL,SPGL_SPRK,KCGL,KCGL_CPRK,KCGL_CPTH,KCGL_CPDB,KCGL_KCPD,KCGL_GYSGL,");
    }

    static Map<String, Object> supplier(StubServer server, String id, String name) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("Id", id);
        s.put("CompID", "1");
        s.put("Name", name);
        s.put("SupplierTelephone", "13900000000");
        s.put("SupplierAddress", "杭州");
        s.put("SupplierLink", "王");
        return server.store.insert("suppliers", s);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        // An UltimateRecyclerView wraps its RecyclerView in mRecyclerView; any other view is cast
        // straight to RecyclerView and throws ClassCastException if it is not one.
        return v instanceof UltimateRecyclerView ? ((UltimateRecyclerView) v).mRecyclerView : (RecyclerView) v;
    }

    /** Waits until the list shows n rows (a load-more footer not counted). */
    static void awaitRows(Activity a, int id, int n) {
        TestLogin.await(() -> count(a, id) == n);
    }

    static int count(Activity a, int id) {
        RecyclerView rv = list(a, id);
        // An UltimateViewAdapter counts a load-more footer in getItemCount but not in
        // getAdapterItemCount; the difference is taken off. For example, 10 members plus a footer
        // give 11 - 10 = 1 extra, so the count is 10.
        int extra = rv.getAdapter() instanceof com.marshalchen.ultimaterecyclerview.UltimateViewAdapter
                ? rv.getAdapter().getItemCount() - ((com.marshalchen.ultimaterecyclerview.UltimateViewAdapter) rv.getAdapter()).getAdapterItemCount() : 0;
        return rv.getAdapter().getItemCount() - extra;
    }

    /** The view of row i, laid out. */
    static View row(Activity a, int id, int i) {
        RecyclerView rv = list(a, id);
        // Nothing lays the list out under Robolectric, so it is measured and laid out at 720 by
        // 4000 px here. findViewByPosition answers null for a row that is not bound within that
        // height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    static void clickRow(Activity a, int id, int i) {
        Taps.click(row(a, id, i));
    }

    /** The activity that a started for a result, created and shown. */
    static <T extends Activity> T next(Activity a, Class<T> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Fails at once if the next started activity is of another class, so the wrong screen is
        // never built. With nothing started the intent is null and this throws.
        if (!intent.getComponent().getClassName().equals(cls.getName())) throw new AssertionError(intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Hands the result that child finished with back to parent, as for its request. */
    static void back(Activity parent, Activity child) {
        // The result code and intent are only final once the child has called finish.
        TestLogin.await(child::isFinishing);
        ShadowActivity c = shadowOf(child);
        // The child's own intent stands as the request, so the parent's onActivityResult sees it
        // as the answer to what it started. Idling afterwards runs whatever the parent posts in
        // response.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
