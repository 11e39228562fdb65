/*
 * Walks every field of R.layout and keeps the layouts the generated mapper knows under the key
 * layout/<name>_0 with the same id. Each kept layout is inflated through DataBindingUtil. Failures
 * are gathered before asserting, so a single run reports every broken layout at once.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.lanlarel.hoot.DataBinderMapperImpl;
import com.lanlarel.hoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout the app's mapper maps inflates through DataBindingUtil into its own binding, with
 * each of the binding's view fields found in the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithEveryViewSet() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Some of the app's views need the activity they are shown in.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> faults = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // A layout the mapper doesn't know, or maps to a different id, has no binding and is
            // skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            mapped++;
            // A null parent with attachToParent false inflates the layout detached, as a list row
            // would be.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            if (binding == null) {
                faults.add(layout.getName() + ": no binding");
                continue;
            }
            // The generated binding's runtime class extends the class that declares the public
            // view fields, so those fields are read from the superclass. A null public field means
            // no view with its id was found in the inflated layout.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && field.get(binding) == null) {
                    faults.add(layout.getName() + "." + field.getName() + " is null");
                }
            }
        }
        // Pins the number of mapped layouts, so a layout that gains or loses its binding shows up
        // here as well.
        assertEquals(87, mapped);
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
