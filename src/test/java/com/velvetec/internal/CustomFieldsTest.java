package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFieldsTest {

    private static CustomFields fields(int code, long value, long limit) {
        CustomFields fields = new CustomFields();
        fields.valueOf(code);
        fields.CancelReason(value);
        fields.values(limit);
        return fields;
    }

    /** Finds the JSON key that holds the given number. */
    private static String keyOf(JSONObject json, long number) throws Exception {
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (json.getLong(key) == number) {
                return key;
            }
        }
        throw new AssertionError(number + " not in " + json);
    }

    @Test
    public void amountLeftAndLimitCheck() {
        assertEquals(60, fields(1, 40, 100).BuildConfig());
        assertTrue(fields(1, 40, 100).valueOf());
        assertEquals(0, fields(1, 100, 100).BuildConfig());
        assertFalse(fields(1, 100, 100).valueOf());
        assertEquals(0, fields(1, 50, 0).BuildConfig());
        assertTrue(fields(1, 50, 0).valueOf());
        assertFalse(fields(1, 0, 0).valueOf());
    }

    @Test
    public void codeAsText() {
        assertEquals("", new CustomFields().CancelReason());
        assertEquals("7", fields(7, 0, 0).CancelReason());
    }

    @Test
    public void jsonRoundTrip() throws Exception {
        JSONObject json = fields(7, 40, 100).ClientDeviceConfigListenerNotFoundException();
        assertEquals(3, json.length());
        CustomFields read = CustomFields.values(json);
        assertEquals("7", read.CancelReason());
        assertEquals(40, read.getCode());
        assertEquals(100, read.values());
    }

    @Test
    public void absentFieldStaysUnset() throws Exception {
        JSONObject json = fields(7, 40, 100).ClientDeviceConfigListenerNotFoundException();
        json.remove(keyOf(json, 7));
        CustomFields read = CustomFields.values(json);
        assertEquals("", read.CancelReason());
        assertEquals(40, read.getCode());
        assertEquals(100, read.values());
    }

    @Test
    public void valueNotNumberThrows() throws Exception {
        JSONObject json = fields(7, 40, 100).ClientDeviceConfigListenerNotFoundException();
        json.put(keyOf(json, 40), "forty");
        assertThrows(Exception.class, () -> CustomFields.values(json));
    }
}
