/*
 * Tests CustomFields: the amount left under the limit, the valueOf check, the code shown as text,
 * and the JSON round trip through toJson and fromJson, including a missing field and a field that
 * is not a number. The tests never spell out JSON key names; keyOf finds a key by the number
 * stored under it.
 */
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
        fields.setCustomCode(code);
        fields.setValue(value);
        fields.setLimit(limit);
        return fields;
    }

    /** Finds the JSON key that holds the given number. */
    private static String keyOf(JSONObject json, long number) throws Exception {
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The first key found wins, so the fixtures use three different numbers, 7, 40 and
            // 100; getLong would throw on a value it cannot read as a number.
            if (json.getLong(key) == number) {
                return key;
            }
        }
        throw new AssertionError(number + " not in " + json);
    }

    @Test
    public void amountLeftAndLimitCheck() {
        // With value 40 and limit 100 the amount left is 60 and valueOf is true; when value equals
        // the limit both drop, to 0 and false.
        assertEquals(60, fields(1, 40, 100).getAmountLeft());
        assertTrue(fields(1, 40, 100).valueOf());
        assertEquals(0, fields(1, 100, 100).getAmountLeft());
        assertFalse(fields(1, 100, 100).valueOf());
        // A limit of 0 gives 0 left, yet valueOf is true for value 50 and false for value 0.
        assertEquals(0, fields(1, 50, 0).getAmountLeft());
        assertTrue(fields(1, 50, 0).valueOf());
        assertFalse(fields(1, 0, 0).valueOf());
    }

    @Test
    public void codeAsText() {
        // A code never set reads as an empty string, not "0".
        assertEquals("", new CustomFields().getCustomCode());
        assertEquals("7", fields(7, 0, 0).getCustomCode());
    }

    @Test
    public void jsonRoundTrip() throws Exception {
        JSONObject json = fields(7, 40, 100).toJson();
        // Exactly three keys, so toJson writes nothing beyond code, value and limit.
        assertEquals(3, json.length());
        CustomFields read = CustomFields.fromJson(json);
        assertEquals("7", read.getCustomCode());
        assertEquals(40, read.getValue());
        assertEquals(100, read.getLimit());
    }

    @Test
    public void absentFieldStaysUnset() throws Exception {
        JSONObject json = fields(7, 40, 100).toJson();
        // Removing the code's key leaves the code unset after fromJson, while value and limit
        // still come back.
        json.remove(keyOf(json, 7));
        CustomFields read = CustomFields.fromJson(json);
        assertEquals("", read.getCustomCode());
        assertEquals(40, read.getValue());
        assertEquals(100, read.getLimit());
    }

    @Test
    public void valueNotNumberThrows() throws Exception {
        JSONObject json = fields(7, 40, 100).toJson();
        // The value's key now holds the string "forty", and fromJson is expected to throw.
        json.put(keyOf(json, 40), "forty");
        assertThrows(Exception.class, () -> CustomFields.fromJson(json));
    }
}
