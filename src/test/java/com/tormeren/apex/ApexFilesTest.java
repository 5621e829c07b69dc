/*
 * Drives the config save, import and macro screens through Robolectric against real files in the
 * config folder on mounted external storage, then reads those files back to check what was written
 * or removed. Each test starts from storage(), which builds the home screen and resolves the
 * folder; the helpers name files with the package prefix and write or read them. Confirm dialogs
 * are answered without running them: the test takes the intent the screen started for a result and
 * feeds an answer back with receiveResult. A result extra of 1 is taken as agreeing, and a
 * cancelled result with no data as closing the dialog.
 */
package com.tormeren.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.game.motionelf.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The screens that keep key configs and macros as files: save, import and delete. */
@RunWith(AppTestRunner.class)
public class ApexFilesTest {

    /**
     * Config folder for every test; it is set in storage() before each test, so file() and write()
     * rely on that having run.
     */
    private File dir;

    @Before
    public void storage() {
        // home() marks external storage as mounted and registers the receiver the apex screens
        // rely on, so it must run before any screen here is built.
        ApexHomeTest.home();
        // Built by string concatenation the same way the key editor test builds it, so both look
        // where the screens write.
        dir = new File(Environment.getExternalStorageDirectory() + ApexConfig.CONFIG_DIR);
    }

    /**
     * Saved files carry the package name as a prefix, so file("Race.apex") names
     * com.game.motionelf.Race.apex, while lists and results use the bare name Race.
     */
    private File file(String name) {
        return new File(dir, "com.game.motionelf." + name);
    }

    private void write(String name, String json) throws Exception {
        // The folder may not exist yet on fresh storage; the mkdirs result is ignored because the
        // folder may already be there.
        dir.mkdirs();
        Files.write(file(name).toPath(), json.getBytes("UTF-8"));
    }

    /**
     * Reading whole lines lets tests check that a save left exactly one line, so an overwrite
     * replaced the file instead of appending to it.
     */
    private static List<String> lines(File f) throws Exception {
        return Files.readAllLines(f.toPath());
    }

    @Test
    public void saveWritesTheConfigAndAsksBeforeOverwriting() throws Exception {
        // The passed title carries trailing NUL padding, yet the name box starts from its own
        // default text, which the next assertion checks.
        Intent intent = new Intent().putExtra("title", "默认配置\0\0").putExtra("config", "{\"mode\":1,\"title\":\"\",\"data\":[]}");
        Apex_Activity_Setting_Key_Make_Save save = Robolectric.buildActivity(Apex_Activity_Setting_Key_Make_Save.class, intent).setup().get();
        EditText name = save.findViewById(R.id.edittext_name);
        assertEquals("我的配置", name.getText().toString());
        // Saving under the default config's name is stopped by the toast checked next.
        name.setText("默认配置");
        save.findViewById(R.id.save).performClick();
        assertEquals("本地存在该名称的配置，请修改名称", ShadowToast.getTextOfLatestToast());

        // the pad keeps 12 GBK bytes of the name: six characters
        name.setText("一二三四五六七八");
        save.findViewById(R.id.save).performClick();
        String six = shadowOf(save).getResultIntent().getStringExtra("config_name");
        assertEquals("一二三四五六", six);
        // Six two-byte GBK characters make exactly 12 bytes, so the eight-character name, which
        // would need 16, is cut to its first six.
        assertEquals(12, ApexUtils.encodeName(six).length);

        // Surrounding spaces are trimmed before the name is used, both in the returned name and in
        // the title stored inside the file.
        name.setText(" Race ");
        save.findViewById(R.id.save).performClick();
        // The plain save button finishes with result code 2; the save-and-apply button used below
        // finishes with 1.
        assertEquals(2, shadowOf(save).getResultCode());
        assertEquals("Race", shadowOf(save).getResultIntent().getStringExtra("config_name"));
        assertEquals("Race", new JSONObject(lines(file("Race.apex")).get(0)).getString("title"));

        // Reusing the intent replaces its title and config extras, so the second screen saves mode
        // 3 under a name whose file now exists.
        intent.putExtra("title", "Race").putExtra("config", "{\"mode\":3,\"title\":\"\",\"data\":[]}");
        Apex_Activity_Setting_Key_Make_Save again = Robolectric.buildActivity(Apex_Activity_Setting_Key_Make_Save.class, intent).setup().get();
        again.findViewById(R.id.save_apply).performClick();
        ShadowActivity shadow = shadowOf(again);
        // Because Race.apex exists, save-and-apply first opens a dialog for a result asking
        // whether to overwrite.
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        assertEquals("本地存在该名称的配置,是否覆盖保存？", ask.getStringExtra("desc"));
        // Answering 1 confirms: the file is rewritten as a single line holding mode 3, and the
        // screen finishes with 1.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals(1, shadow.getResultCode());
        List<String> saved = lines(file("Race.apex"));
        assertEquals(1, saved.size());
        assertEquals(3, new JSONObject(saved.get(0)).getInt("mode"));
    }

    /**
     * Builds the import screen with the given names as its list, then runs main-looper tasks due
     * within the next 500 ms so the list is in place before the test touches it.
     */
    private static Apex_Activity_Setting_Key_Make_Import importScreen(String... names) {
        Intent intent = new Intent().putExtra("list_string", names);
        Apex_Activity_Setting_Key_Make_Import screen = Robolectric.buildActivity(Apex_Activity_Setting_Key_Make_Import.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    @Test
    public void importPicksAConfigAndLongPressDeletesIt() throws Exception {
        write("Old.apex", "{}");
        // List positions follow the names passed in, so position 0 is the default config and
        // position 1 is Old.
        Apex_Activity_Setting_Key_Make_Import pick = importScreen("默认配置", "Old");
        ListView list = pick.findViewById(R.id.listview);
        // A plain tap picks the entry: the screen finishes with code 100 and returns the picked
        // name as title.
        list.performItemClick(null, 1, 1);
        assertEquals(100, shadowOf(pick).getResultCode());
        assertEquals("Old", shadowOf(pick).getResultIntent().getStringExtra("title"));

        Apex_Activity_Setting_Key_Make_Import delete = importScreen("默认配置", "Old");
        list = delete.findViewById(R.id.listview);
        ShadowActivity shadow = shadowOf(delete);
        // Long-pressing the default entry still opens the confirm dialog; the refusal toast comes
        // only after the answer.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals("默认配置无法删除！", ShadowToast.getTextOfLatestToast());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // Deleting Old names it in the prompt; once confirmed the file is gone and the list
        // shrinks from two entries to one.
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        assertEquals("您确认删除《Old》吗？", ask.getStringExtra("desc"));
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertFalse(file("Old.apex").exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void deleteConfirmClosedWithoutAnswerKeepsTheFile() throws Exception {
        write("Old.apex", "{}");
        Apex_Activity_Setting_Key_Make_Import pick = importScreen("默认配置", "Old");
        ListView list = pick.findViewById(R.id.listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // A cancelled result with null data must leave both the file and the list's two entries as
        // they were.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(file("Old.apex").exists());
        assertEquals(2, list.getAdapter().getCount());

        // Macro files add .macro after .apex in the same folder; the macro manager shows them in
        // its private list.
        write("Jump.apex.macro", "{\"title\":\"Jump\",\"data\":[]}");
        Apex_Activity_Setting_Key_Make_Macro_Manage manage = Robolectric.buildActivity(
                Apex_Activity_Setting_Key_Make_Macro_Manage.class, new Intent().putExtra("key_id", 18)).setup().get();
        list = manage.findViewById(R.id.listview_private);
        // Same check for macros: long press, then close the dialog without an answer, and the file
        // and the single entry stay.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(file("Jump.apex.macro").exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void macroSaveNamesTheMacroAndOverwritesOnConfirm() throws Exception {
        // One step with step_0 12, passed as a serializable list; the saved JSON must carry the
        // same value under step_0.
        MacroStep step = new MacroStep();
        step.setStep0((byte) 12);
        ArrayList<MacroStep> steps = new ArrayList<>();
        steps.add(step);
        Intent intent = new Intent().putExtra("key_id", 19).putExtra("list_macro", steps);
        Apex_Activity_Setting_key_Make_Macro_Save save = Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro_Save.class, intent).setup().get();
        // An empty name is refused with a toast before anything is saved.
        save.findViewById(R.id.ok).performClick();
        assertEquals("宏名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) save.findViewById(R.id.edittext_name)).setText("Dash");
        save.findViewById(R.id.ok).performClick();
        // On success the screen returns 100 and hands key_id 19 back as position, the extra the
        // key editor reads to attach the macro to that key.
        assertEquals(100, shadowOf(save).getResultCode());
        assertEquals(19, shadowOf(save).getResultIntent().getIntExtra("position", -1));
        JSONObject saved = new JSONObject(lines(file("Dash.apex.macro")).get(0));
        assertEquals(12, saved.getJSONArray("data").getJSONObject(0).getInt("step_0"));

        step.setStep0((byte) 13);
        // The second screen is built from the same intent after step_0 is set to 13, and saving
        // under the existing name Dash asks first.
        Apex_Activity_Setting_key_Make_Macro_Save again = Robolectric.buildActivity(Apex_Activity_Setting_key_Make_Macro_Save.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.edittext_name)).setText("Dash");
        again.findViewById(R.id.ok).performClick();
        ShadowActivity shadow = shadowOf(again);
        // Confirming with 1 overwrites the file: it still holds one line, and step_0 is now 13.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        List<String> rewritten = lines(file("Dash.apex.macro"));
        assertEquals(1, rewritten.size());
        assertEquals(13, new JSONObject(rewritten.get(0)).getJSONArray("data").getJSONObject(0).getInt("step_0"));
    }

    @Test
    public void macroManageListsOpensAndDeletesSavedMacros() throws Exception {
        // One saved macro whose single step has step_0 10, the value the editor intent must carry
        // as a MacroStep.
        write("Jump.apex.macro", "{\"title\":\"Jump\",\"data\":[{\"step_0\":10,\"step_1\":0,\"btn_state_0\":16,\"btn_state_1\":0,\"meta\":0}]}");
        Apex_Activity_Setting_Key_Make_Macro_Manage manage = Robolectric.buildActivity(
                Apex_Activity_Setting_Key_Make_Macro_Manage.class, new Intent().putExtra("key_id", 18)).setup().get();
        ListView list = manage.findViewById(R.id.listview_private);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Jump", list.getAdapter().getItem(0));
        ShadowActivity shadow = shadowOf(manage);

        // A tap opens the macro editor with the macro's name, the key it belongs to and its steps
        // parsed from the file.
        list.performItemClick(null, 0, 0);
        Intent edit = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Apex_Activity_Setting_key_Make_Macro.class.getName(), edit.getComponent().getClassName());
        assertEquals("Jump", edit.getStringExtra("macro_name"));
        assertEquals(18, edit.getIntExtra("key_id", -1));
        assertEquals(10, ((MacroStep) ((ArrayList) edit.getSerializableExtra("list_macro")).get(0)).getStep0());

        // Long press and a confirm with 1 remove the file from storage.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertFalse(file("Jump.apex.macro").exists());

        // On the public page the create button is hidden; the first-create button sets
        // ApexConfig.createMacroDone and opens the editor for the same key.
        manage.findViewById(R.id.page_public).performClick();
        assertEquals(View.GONE, manage.findViewById(R.id.create_macro).getVisibility());
        manage.findViewById(R.id.first_create_macro).performClick();
        assertTrue(ApexConfig.createMacroDone);
        Intent create = shadow.getNextStartedActivityForResult().intent;
        assertEquals(18, create.getIntExtra("key_id", -1));
        // the editor's result goes on to the key editor
        Intent result = new Intent().putExtra("position", 18);
        // Code 100 from the editor becomes this screen's own result, and the screen finishes at
        // once with no further tap.
        shadow.receiveResult(create, 100, result);
        assertEquals(100, shadow.getResultCode());
        assertTrue(manage.isFinishing());
    }
}
