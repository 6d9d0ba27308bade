package com.lantemex.sharehubclientv3001.devices;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.devices.DeviceManageActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DebugCTest extends AppTest {
    static Object getF(Object o, String n) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) { try { java.lang.reflect.Field f = c.getDeclaredField(n); f.setAccessible(true); return f.get(o);} catch (NoSuchFieldException e) { c = c.getSuperclass(); } }
        throw new NoSuchFieldException(n);
    }
    @Test
    public void dump() {
        sharehub.stub.ApiState.User user = loginAs("13800000011");
        state.devices().byRegisterCode("100001").managerId = user.id;
        DeviceManageActivity a = launch(DeviceManageActivity.class);
        for (int i = 0; i < 3; i++) settle();
        System.out.println("DUMP\n" + Views.dump(a.getWindow().getDecorView()));
        try {
            com.lantemex.sharehubclientv3001.binding.RefreshListBinding8 b = (com.lantemex.sharehubclientv3001.binding.RefreshListBinding8) getF(a, "binding");
            System.out.println("LISTENER " + getF(b.refreshView, "listener") + " refreshing " + getF(b.refreshView, "mPullRefreshing") + " adapter " + b.recyclerView.getAdapter() + " model " + b.getModel().getDevicePicker_());
            Object vm = getF(a, "deviceListViewModel");
            System.out.println("DEVICES " + getF(vm, "devices"));
        } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
    }
}
