package app.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

/**
 * Builds and shows the Edit/Delete popup for one config row, anchored on the tapped view.
 */
public final class ConfigPowerMenuHandler implements Function2 {
    public final MainActivity activity;

    public ConfigPowerMenuHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConfigModel config = (ConfigModel) obj;
        View view = (View) obj2;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        b2.e_2.e(config, "it");
        b2.e_2.e(view, "view");
        MainActivity ac = this.activity;
        com.skydoves.powermenu.d_2 builder = new com.skydoves.powermenu.d_2(ac);
        Drawable drawable = ac.getDrawable(2131165368);
        com.skydoves.powermenu.f editItem = new com.skydoves.powermenu.f("Edit", drawable);
        ArrayList items = builder.j;
        items.add(editItem);
        Drawable drawable2 = ac.getDrawable(2131165367);
        items.add(new com.skydoves.powermenu.f("Delete", drawable2));
        builder.a = 2;
        builder.d = 14;
        builder.b = 10.0f;
        builder.c = 10.0f;
        builder.e = 4;
        builder.g = ac.getColor(2131034915);
        builder.i = 3;
        builder.h = ac.getColor(2131034221);
        // Item order matters: MenuItemClickHandler treats position 0 as Edit and 1 as Delete.
        builder.f = new MenuItemClickHandler(0, ac, config);
        com.skydoves.powermenu.e_2 menu = new com.skydoves.powermenu.e_2(ac, builder);
        // The menu is stored on the activity so the click handler can dismiss it.
        ac.powerMenu = menu;
        androidx.activity.m_2 showAction = new androidx.activity.m_2(2, menu, view);
        // The menu is shown only if it is not already showing, the anchor is attached, and the
        // host activity is not finishing. Otherwise an open menu is dismissed.
        if (!menu.z) {
            WeakHashMap viewStates = androidx.core.view.C_2.a;
            if (view.isAttachedToWindow()) {
                Context context = view.getContext();
                b2.e_2.e(context, "<this>");
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    menu.z = true;
                    // Showing is posted to the view's queue so it runs after layout; the flag is
                    // set first so a second tap in between cannot show the menu twice.
                    view.post(new androidx.emoji2.text.k_2(menu, view, showAction, 1));
                    return Q1.j_2.a;
                }
            }
        }
        if (menu.A) {
            menu.b();
        }
        return Q1.j_2.a;
    }
}
