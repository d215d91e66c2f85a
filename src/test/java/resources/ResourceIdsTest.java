/*
 * Uses reflection to check every public static int in DrawableIds, StringIds and MenuIds. Each
 * must name a resource of the matching type with the same entry name, and that resource must load.
 * The types and classes arrays are parallel, so index i pairs a class with its expected type and
 * its loader.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void everyConstantResolvesToItsResourceInTheRunningApp() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String[] types = {"drawable", "string", "menu"};
        Class<?>[] classes = {DrawableIds.class, StringIds.class, MenuIds.class};
        for (int i = 0; i < classes.length; i++) {
            for (Field field : classes[i].getFields()) {
                // Instance fields and constants that are not int are skipped.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                // Comparing type/name strings makes a failure show both sides, for example a
                // StringIds field that points at a drawable.
                assertEquals(types[i] + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
                // Index 0 is drawables, 1 is strings and 2 is menus, which are loaded as XML, so a
                // new class needs its type at the same position in types.
                if (i == 0) {
                    assertNotNull(field.getName(), resources.getDrawable(id, null));
                } else if (i == 1) {
                    assertNotNull(field.getName(), resources.getString(id));
                } else {
                    assertNotNull(field.getName(), resources.getXml(id));
                }
            }
        }
    }
}
