/*
 * Runs a task that takes a name, an integer and a listener, passes the name and integer to a
 * delegate object created reflectively in the constructor, and returns a result object fetched
 * from that delegate. compute builds the result through createResult, and onResult passes it to
 * the parent class and then to the stored listener. Bad arguments and exceptions from the delegate
 * are reported through a reflectively found static method and recorded on the result with setError
 * instead of being thrown. The listener is stored only by a createResult call with three
 * arguments, so onResult notifies no one before that. The static counters are shared by all
 * instances.
 */
package com.velvetec.internal;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class CancelReason extends ResultTask {
   /**
    * Both counters are rewritten as a sum modulo 128 on every call, so they stay within 0 to 127.
    */
   private static int lastCounter;
   private static int counter = 1;
   /**
    * Key shared by every decode call; it mixes into each output character.
    */
   private static long decodeKey = -4979036798707869916L;
   /**
    * Null until createResult receives three arguments; read by deliverResult.
    */
   private ILogger$Level$21027.Listener listener;
   /**
    * Delegate created once here; every later reflective call on it uses this instance.
    */
   private final Object target;

   public CancelReason() {
      try {
         Object instance;
         // The delegate class is resolved at runtime and instantiated reflectively
         try {
            // The looked-up class must have a no-argument constructor for
            // getDeclaredConstructor().newInstance() to succeed.
            instance = ((Class)com.velvetec.client.getCode.CancelReason(53 - (android.os.Process.myTid() >> 22), (byte)KeyEvent.getModifierMetaStateMask() + 10741, (char)KeyEvent.normalizeMetaState(0))).getDeclaredConstructor().newInstance();
         } catch (Throwable e) {
            // Reflection wraps failures in InvocationTargetException, so the cause is rethrown to
            // surface the delegate's own exception.
            Throwable cause = e.getCause();
            if(cause != null) {
               throw cause;
            }
            throw e;
         }
         this.target = instance;
      } catch (Throwable thrown) {
         // sneakyThrow lets checked throwables escape a constructor that declares none.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object compute(Object[] args) {
      int next = lastCounter + 101;
      counter = next % 128;
      boolean even = next % 2 == 0;
      // The value returned is always the one built here; the counter updates around it do not
      // change it.
      CollectAppinfoDataWorker$30559.Result result = this.createResult(args);
      if(even) {
         ((CancelReason)null).superHashCode();
      }
      next = lastCounter + 97;
      counter = next % 128;
      if(next % 2 == 0) {
         ((CancelReason)null).superHashCode();
      }
      return result;
   }

   private CollectAppinfoDataWorker$30559.Result createResult(Object[] args) {
      try {
         // Starts as a default Result, which is returned with only an error set when the delegate
         // is never reached.
         CollectAppinfoDataWorker$30559.Result result = new CollectAppinfoDataWorker$30559.Result();
         finished: {
            Exception error;
            failed: {
               // Null arguments skip to the fallback block below, which records an
               // IllegalArgumentException.
               if(args != null) {
                  int next = counter + 65;
                  lastCounter = next % 128;
                  try {
                     // Any length other than three also falls through to that fallback block.
                     if(args.length == 3) {
                        String name = (String)args[0];
                        int value = (Integer)args[1];
                        // The listener is stored before the name is checked, so an empty name
                        // still leaves it set.
                        this.listener = (ILogger$Level$21027.Listener)args[2];
                        // TextUtils.isEmpty is true for both null and an empty string.
                        if(!TextUtils.isEmpty(name)) {
                           try {
                              ((Class)com.velvetec.client.getCode.CancelReason(TextUtils.getTrimmedLength("") + 53, 10740 - View.resolveSizeAndState(0, 0, 0), (char)ExpandableListView.getPackedPositionGroup(0L))).getMethod("getCode", String.class, int.class).invoke(this.target, name, value);
                           } catch (Throwable e) {
                              Throwable cause = e.getCause();
                              if(cause != null) {
                                 throw cause;
                              }
                              throw e;
                           }
                           try {
                              int classId = 53 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                              long uptime = SystemClock.uptimeMillis();
                              result = (CollectAppinfoDataWorker$30559.Result)((Class)com.velvetec.client.getCode.CancelReason(classId, (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)) + 10739, (char)TextUtils.indexOf("", ""))).getMethod("values").invoke(this.target);
                              // Leaving the labelled block here skips the error report and
                              // setError.
                              break finished;
                           } catch (Throwable e) {
                              Throwable cause = e.getCause();
                              if(cause != null) {
                                 throw cause;
                              }
                              throw e;
                           }
                        }

                        Object[] message = new Object[1];
                        decode("\0\0\0\0", TextUtils.indexOf("", '0', 0, 0) + 1, message);
                        throw new IllegalArgumentException(((String)message[0]).intern());
                     }
                  } catch (Exception e) {
                     error = e;
                     break failed;
                  }
               }

               try {
                  // The length of the zero vector is 0, so index below becomes 0.
                  float length = PointF.length(0.0F, 0.0F);
                  int index = length > 0.0F ? 1 : (length == 0.0F ? 0 : -1);
                  Object[] message = new Object[1];
                  decode("\0\0\0\0", index, message);
                  throw new IllegalArgumentException(((String)message[0]).intern());
               } catch (Exception e) {
                  error = e;
               }
            }

            // Reached only after one of the catches above has assigned error.
            Object[] formatHolder = new Object[1];
            decode("\0\0\0\0", ViewConfiguration.getMaximumDrawingCacheSize() >> 24, formatHolder);
            String format = ((String)formatHolder[0]).intern();
            // The error message is the single argument passed with the decoded format string.
            Object[] formatArgs = new Object[]{error.getMessage()};
            // Reports the failure through the reflectively resolved logger
            try {
               int classId = 41 - KeyEvent.getDeadChar(0, 0);
               long elapsed = SystemClock.elapsedRealtime();
               ((Class)com.velvetec.client.getCode.CancelReason(classId, (elapsed < 0L ? -1 : (elapsed == 0L ? 0 : 1)) + 10023, (char)(12277 - TextUtils.indexOf("", '0', 0)))).getMethod("values", Throwable.class, boolean.class, String.class, Object[].class).invoke(null, error, false, format, formatArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if(cause != null) {
                  throw cause;
               }
               throw e;
            }
            // The result keeps its default fields and gains the error.
            result.setError(error);
         }

         int next = counter + 123;
         lastCounter = next % 128;
         if(next % 2 == 0) {
            return result;
         }
         int unused = 50 / 0;
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void onResult(Object result) {
      int next = counter + 17;
      lastCounter = next % 128;
      // An argument that is not a Result fails the cast with ClassCastException.
      this.deliverResult((CollectAppinfoDataWorker$30559.Result)result);
      next = counter + 65;
      lastCounter = next % 128;
   }

   /**
    * The parent class receives the result first, then the listener if one is stored.
    */
   private void deliverResult(CollectAppinfoDataWorker$30559.Result result) {
      int next = lastCounter + 29;
      counter = next % 128;
      if(next % 2 == 0) {
         super.onResult(result);
         ILogger$Level$21027.Listener current = this.listener;
         int unused = 14 / 0;
         if(current != null) {
            this.listener.onResult(result);
         }
      } else {
         super.onResult(result);
         if(this.listener != null) {
            this.listener.onResult(result);
         }
      }

      next = counter + 121;
      lastCounter = next % 128;
      if(next % 2 != 0) {
         int unused = 4 / 0;
      }
   }

   // Decodes an obfuscated string using the shared cipher state
   private static void decode(String encoded, int offset, Object[] out) {
      // A null input reaches firstStage as a null array.
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String decoded;
      // The lock serializes use of the static index and position fields, which every call
      // overwrites.
      synchronized (OneTimeWorkRequest.lock) {
         char[] buffer = OneTimeWorkRequest.firstStage(decodeKey, chars, offset);
         // The first four characters of the buffer act as a key; decoding starts after them.
         OneTimeWorkRequest.index = 4;
         while (OneTimeWorkRequest.index < buffer.length) {
            OneTimeWorkRequest.position = OneTimeWorkRequest.index - 4;
            // Each character is XORed with key character index mod 4 and with its position times
            // decodeKey, then cut to 16 bits; at index 6, position is 2 and key character 2 is
            // used.
            buffer[OneTimeWorkRequest.index] = (char)(int)(buffer[OneTimeWorkRequest.index] ^ buffer[OneTimeWorkRequest.index % 4] ^ OneTimeWorkRequest.position * decodeKey);
            OneTimeWorkRequest.index++;
         }
         // The four key characters are dropped from the output.
         decoded = new String(buffer, 4, buffer.length - 4);
      }
      out[0] = decoded;
   }

   /**
    * The generic cast is erased, so any Throwable is thrown unchecked; the return type lets
    * callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
