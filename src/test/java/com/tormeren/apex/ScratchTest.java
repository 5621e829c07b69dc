package com.tormeren.apex;

import android.content.Intent;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() {
        long a = System.currentTimeMillis();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        System.out.println("SCRATCH clock " + (System.currentTimeMillis() - a) + " uptime " + SystemClock.uptimeMillis());
        Pad.connect("feizhiapex");
        Pad.home();
        MacroStep s = new MacroStep(); s.setStep0((byte) 10); s.setBtnState0((byte) 0x10);
        MacroStep s2 = new MacroStep(); s2.setStep0((byte) 35);
        ArrayList<MacroStep> steps = new ArrayList<>(Arrays.asList(s, s2));
        Intent intent = new Intent().putExtra("key_id", 4).putExtra("macro_name", "Jump").putExtra("list_macro", steps);
        Apex_Activity_Setting_key_Make_Macro macro = Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro.class, intent).setup().get();
        android.widget.TextView tv=(android.widget.TextView)macro.findViewById(com.game.motionelf.R.id.text_restart); System.out.println("SCRATCH label "+tv.getText().getClass()+" "+tv.getText()+" "+macro.recording); macro.findViewById(com.game.motionelf.R.id.layout_restart).performClick(); System.out.println("SCRATCH next "+org.robolectric.Shadows.shadowOf(macro).getNextStartedActivityForResult()+" "+tv.getText()+" "+macro.recording);
        for (Object o : macro.actions) { MacroStep m = (MacroStep) o; System.out.println("SCRATCH " + m.getStep0() + " " + m.getStep1() + " " + m.getDelayTime() + " " + m.getKeys()); }
    }
}
