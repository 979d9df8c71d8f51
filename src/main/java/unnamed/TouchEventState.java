/*
 * A snapshot of a pointer event. The constructor stores the changes and the internal input, and
 * reads classification (API 29 and up), button state and meta state from the underlying
 * MotionEvent, using 0 for each when there is none. type is derived from the masked action,
 * adjusted for swipe or pinch classification. Without a MotionEvent, type comes from the first
 * change that went up (2) or down (1), and is otherwise 3. motionEvent() is called again for each
 * read rather than being cached.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class TouchEventState {
   public final List changes;
   public final InternalPointerInput internalInput;
   public final int classification;
   public int type;
   public final int buttonState;
   public final int metaState;

   public TouchEventState(List changes, InternalPointerInput internalInput) {
      super();
      this.changes = changes;
      this.internalInput = internalInput;
      int sdk = Build.VERSION.SDK_INT;
      int type = 0;
      int classification = 0;
      MotionEvent event;
      // MotionEvent.getClassification exists only from API 29, so the SDK check comes before the
      // call.
      if (sdk >= 29 && (event = this.motionEvent()) != null) {
         classification = event.getClassification();
      }

      this.classification = classification;
      event = this.motionEvent();
      int state;
      if (event != null) {
         state = event.getButtonState();
      } else {
         state = 0;
      }

      this.buttonState = state;
      event = this.motionEvent();
      if (event != null) {
         state = event.getMetaState();
      } else {
         state = 0;
      }

      this.metaState = state;
      event = this.motionEvent();
      if (event != null) {
         // classification 3 is a two-finger swipe, 5 is a pinch
         boolean isTwoFingerSwipe;
         if (sdk >= 29 && event.getClassification() == 3) {
            isTwoFingerSwipe = true;
         } else {
            isTwoFingerSwipe = false;
         }

         boolean isPinch;
         if (sdk >= 29 && event.getClassification() == 5) {
            isPinch = true;
         } else {
            isPinch = false;
         }

         // Standard actions map as DOWN(0)→1, UP(1)→2, MOVE(2)→3. POINTER_DOWN(5), POINTER_UP(6)
         // and HOVER_MOVE(7) mirror these, SCROLL(8)→6, HOVER_ENTER(9)→4 and HOVER_EXIT(10)→5. A
         // swipe classification overrides with 10, 12 or 11. A pinch gives 7 and 9 for DOWN and
         // UP, and 8 for the others. For example, POINTER_UP during a pinch gives 8, while UP
         // gives 9.
         int action = event.getActionMasked();
         if (action != 0) {
            if (action != 1) {
               if (action != 2) {
                  switch(action) {
                  case 5:
                     if (isTwoFingerSwipe) {
                        type = 10;
                     } else if (isPinch) {
                        type = 8;
                     } else {
                        type = 1;
                     }
                     break;
                  case 6:
                     if (isTwoFingerSwipe) {
                        type = 12;
                     } else if (isPinch) {
                        type = 8;
                     } else {
                        type = 2;
                     }
                     break;
                  case 7:
                     if (isTwoFingerSwipe) {
                        type = 11;
                     } else if (isPinch) {
                        type = 8;
                     } else {
                        type = 3;
                     }
                     break;
                  case 8:
                     type = 6;
                     break;
                  case 9:
                     type = 4;
                     break;
                  case 10:
                     type = 5;
                     break;
                  default:
                     type = 0;
                  }
               } else if (isTwoFingerSwipe) {
                  type = 11;
               } else if (isPinch) {
                  type = 8;
               } else {
                  type = 3;
               }
            } else if (isTwoFingerSwipe) {
               type = 12;
            } else if (!isPinch) {
               type = 2;
            } else {
               type = 9;
            }
         } else if (!isTwoFingerSwipe) {
            if (isPinch) {
               type = 7;
            } else {
               type = 1;
            }
         } else {
            type = 10;
         }
      } else {
         scan: {
            // Without a MotionEvent, the changes are scanned in order. For example, [moved, down]
            // gives 1, and an empty list gives 3.
            List changeList = this.changes;
            int count = changeList.size();

            // the counter doubles as the result once a change decides the type
            while(true) {
               if (type >= count) {
                  type = 3;
                  break scan;
               }

               PointerChange change = (PointerChange)changeList.get(type);
               if (DrawCommand.changedToUp(change)) {
                  type = 2;
                  break;
               }

               if (DrawCommand.changedToDown(change)) {
                  type = 1;
                  break;
               }

               ++type;
            }
         }
      }

      this.type = type;
   }

   public final MotionEvent motionEvent() {
      InternalPointerInput input = this.internalInput;
      MotionEvent event;
      if (input != null) {
         Object inputEvent = input.inputEvent;
         // This expects inputEvent to be a CompositeHelper whose secondary field holds the
         // MotionEvent.
         event = (MotionEvent)((CompositeHelper)inputEvent).secondary;
      } else {
         event = null;
      }

      return event;
   }
}
