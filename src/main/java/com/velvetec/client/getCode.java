/*
 * Stand-in for the hidden class table of the package: it decodes nothing. The delegate's offset, 10740,
 * gives CollectAppinfoDataWorker$30559; any other offset gives the logger, ILogger$Level$21027.
 */
package com.velvetec.client;

import com.velvetec.internal.CollectAppinfoDataWorker$30559;
import com.velvetec.internal.ILogger$Level$21027;

/**
 * Resolves the classes that the package uses through reflection.
 */
public final class getCode {

    /**
     * @param length Length of the encoded class name.
     * @param offset Offset of the encoded class name.
     * @param key    Key of the encoded class name.
     * @return The class.
     */
    public static Object CancelReason(int length, int offset, char key) {
        // Only offset picks the class; length and key are never read, and the Class object comes
        // back typed as Object, so callers have to cast it before use.
        return offset == 10740 ? CollectAppinfoDataWorker$30559.class : ILogger$Level$21027.class;
    }
}
