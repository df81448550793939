/*
 * Finds the absolute file path of the first dex entry in the class loader that loaded a given
 * class. It reads two private fields by reflection, with class and field names from calls on a,
 * then reads the file field of the first element through FieldObject. Any failure gives null, and
 * so does an empty element array.
 */
package com.solvenex.parser.core.detail;

import androidx.annotation.Keep;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

@Keep
public class PluginDexHelper {

    public static String getDexElementPath(Class pluginClz) {
        try {
            Class pathListClz = Class.forName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            Field dexElementsField = pathListClz.getDeclaredField(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            dexElementsField.setAccessible(true);

            // The field is read on the plugin class's loader, so that loader must be an instance
            // of the class named above, or get throws and null is returned.
            Object pathListObj = dexElementsField.get(pluginClz.getClassLoader());

            Field elementsField = pathListObj.getClass().getDeclaredField(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            elementsField.setAccessible(true);

            Object elements = elementsField.get(pathListObj);

            // Only index 0 is read, so a loader with several dex entries reports just its first.
            if (Array.getLength(elements) >= 1) {
                Object elementObj = Array.get(elements, 0);
                FieldObject fieldObject = FieldObject.newFieldObject(elementObj);

                Object obj = fieldObject.getByFieldName(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).asClz(File.class);
                // If the chain yields no File, asClz returns null and this call throws, and the
                // catch below turns that into null.
                return ((File) obj).getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
