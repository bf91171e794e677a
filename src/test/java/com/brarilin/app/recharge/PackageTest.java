/*
 * Logs in against a stub server, opens the combo list and waits for the seeded combo and its code
 * to show. It then taps the delete icon on the first row and checks that the server's combos table
 * is empty and the row has left the screen.
 */
package com.brarilin.app.recharge;

import static com.brarilin.app.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.PackageActivity;
import com.brarilin.stub.StubServer;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop's combos, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {
    @Test
    public void listsCombosAndDeletesOne() throws Exception {
        StubServer server = TestLogin.loggedIn();
        try {
            PackageActivity screen = Robolectric.buildActivity(PackageActivity.class).setup().get();
            TestLogin.await(() -> Screens.texts(screen).contains("洗车五次卡"));
            assertTrue(Screens.texts(screen).contains("TC001"));
            RecyclerView list = ((UltimateRecyclerView) screen.findViewById(R.id.ultimate_recycler_view)).mRecyclerView;
            click(list.getChildAt(0).findViewById(R.id.iv1));
            // Waiting for this toast lets the delete request and the list reload finish before the
            // store and the screen are checked.
            TestLogin.await(() -> "暂无套餐".equals(Screens.toast()));
            assertEquals(0, server.store.table("combos").size());
            assertTrue(!Screens.texts(screen).contains("洗车五次卡"));
        } finally {
            server.stop();
        }
    }
}
