// Stand-in for the host: Robolectric answers 0 for the native AndroidCharacter.getMirror; this gives the mirror.
import android.icu.lang.UCharacter;
import android.text.AndroidCharacter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Shadow of {@link AndroidCharacter} that mirrors characters through ICU.
 */
@Implements(AndroidCharacter.class)
public class ShadowAndroidCharacter {

    @Implementation
    protected static char getMirror(char ch) {
        return (char) UCharacter.getMirror(ch);
    }
}
