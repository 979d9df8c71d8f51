/*
 * Parcelable.Creator shared by eleven types, chosen by kind: createFromParcel rebuilds the
 * instance for that kind and newArray makes an array of the same type, so both switches must map
 * each kind alike. Because a Parcel carries no field names, every case reads values in exactly the
 * order and form they were written, and a mismatch shifts all later reads. Any kind other than 0
 * to 9 falls to SingleDateSelector.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import java.util.Locale;

public final class SwitchingParcelCreator implements Parcelable.Creator {
   public final int kind;

   public SwitchingParcelCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int kind = this.kind;
      // i is the loop index for kinds 6 and 7; intent and callback start null and stay null when
      // no Intent or binder is present.
      int i = 0;
      Intent intent = null;
      ResultCallback callback = null;
      switch (kind) {
         case 0: {
            parcel.getClass();
            int resultCode = parcel.readInt();
            // A non-zero flag int means an Intent follows; zero leaves data null.
            Intent data = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : intent;
            return new ActivityResult(data, resultCode);
         }
         case 1: {
            // m, o, p, q and w get starting values that the reads below then replace.
            BadgeState$State state = new BadgeState$State();
            state.m = 255;
            state.o = -2;
            state.p = -2;
            state.q = -2;
            state.w = Boolean.TRUE;
            // This run of reads must match the writer's order field by field; readSerializable
            // returns null where null was written, so each Integer, Boolean and the Locale field
            // may be null.
            state.b = parcel.readInt();
            state.f = (Integer) parcel.readSerializable();
            state.g = (Integer) parcel.readSerializable();
            state.h = (Integer) parcel.readSerializable();
            state.i = (Integer) parcel.readSerializable();
            state.j = (Integer) parcel.readSerializable();
            state.k = (Integer) parcel.readSerializable();
            state.l = (Integer) parcel.readSerializable();
            state.m = parcel.readInt();
            state.n = parcel.readString();
            state.o = parcel.readInt();
            state.p = parcel.readInt();
            state.q = parcel.readInt();
            state.s = parcel.readString();
            state.t = parcel.readString();
            state.u = parcel.readInt();
            state.v = (Integer) parcel.readSerializable();
            state.x = (Integer) parcel.readSerializable();
            state.y = (Integer) parcel.readSerializable();
            state.z = (Integer) parcel.readSerializable();
            state.A = (Integer) parcel.readSerializable();
            state.B = (Integer) parcel.readSerializable();
            state.C = (Integer) parcel.readSerializable();
            state.F = (Integer) parcel.readSerializable();
            state.D = (Integer) parcel.readSerializable();
            state.E = (Integer) parcel.readSerializable();
            state.w = (Boolean) parcel.readSerializable();
            state.r = (Locale) parcel.readSerializable();
            state.G = (Boolean) parcel.readSerializable();
            return state;
         }
         case 2:
            // Kinds 2 and 3 each read one long, passed to the constructor.
            return new DateValidatorPointBackward(parcel.readLong());
         case 3:
            return new DateValidatorPointForward(parcel.readLong());
         case 4:
            parcel.getClass();
            // The parcel is null-checked, then IntentSenderRequest reads its own fields from it.
            return new IntentSenderRequest(parcel);
         case 5:
            return new ParcelImpl(parcel);
         case 6: {
            // Layout is count, keys, values; the arrays are sized from the count because
            // readIntArray and readBooleanArray expect the written length. E.g. count 2, keys {3,
            // 7}, values {true, false} gives put(3, true) and put(7, false).
            int size = parcel.readInt();
            SparseBooleanArray array = new ParcelableSparseBooleanArray(size);
            int[] keys = new int[size];
            boolean[] values = new boolean[size];
            parcel.readIntArray(keys);
            parcel.readBooleanArray(values);
            for (; i < size; i++) {
               array.put(keys[i], values[i]);
            }
            return array;
         }
         case 7: {
            // Same layout as kind 6, with int values.
            int size = parcel.readInt();
            SparseIntArray array = new ParcelableSparseIntArray(size);
            int[] keys = new int[size];
            int[] values = new int[size];
            parcel.readIntArray(keys);
            parcel.readIntArray(values);
            for (; i < size; i++) {
               array.put(keys[i], values[i]);
            }
            return array;
         }
         case 8: {
            RangeDateSelector selector = new RangeDateSelector();
            selector.b = null;
            selector.f = null;
            // b and f are each read with readValue and cast to Long, so either may be null.
            selector.b = (Long) parcel.readValue(Long.class.getClassLoader());
            selector.f = (Long) parcel.readValue(Long.class.getClassLoader());
            return selector;
         }
         case 9: {
            ResultReceiver receiver = new ResultReceiver();
            IBinder binder = parcel.readStrongBinder();
            int transactionCode = ReceiverBinderStub.TRANSACTION_CODE;
            if (binder != null) {
               // A binder whose local interface is a ResultCallback is used directly; any other
               // non-null binder is wrapped in a ResultCallbackProxy; a null binder leaves
               // callback null.
               IInterface local = binder.queryLocalInterface(ResultCallback.DESCRIPTOR);
               if (local != null && local instanceof ResultCallback) {
                  callback = (ResultCallback) local;
               } else {
                  ResultCallbackProxy proxy = new ResultCallbackProxy();
                  callback = proxy;
                  proxy.remote = binder;
               }
            }
            receiver.b = callback;
            return receiver;
         }
         default: {
            SingleDateSelector selector = new SingleDateSelector();
            // Reads one nullable Long into b.
            selector.b = (Long) parcel.readValue(Long.class.getClassLoader());
            return selector;
         }
      }
   }

   @Override
   public final Object[] newArray(int i) {
      // Array types follow the same kind numbering as createFromParcel, e.g. kind 6 gives
      // ParcelableSparseBooleanArray[i].
      int v = this.kind;
      switch (v) {
         case 0:
            return new ActivityResult[i];
         case 1:
            return new BadgeState$State[i];
         case 2:
            return new DateValidatorPointBackward[i];
         case 3:
            return new DateValidatorPointForward[i];
         case 4:
            return new IntentSenderRequest[i];
         case 5:
            return new ParcelImpl[i];
         case 6:
            return new ParcelableSparseBooleanArray[i];
         case 7:
            return new ParcelableSparseIntArray[i];
         case 8:
            return new RangeDateSelector[i];
         case 9:
            return new ResultReceiver[i];
         default:
            return new SingleDateSelector[i];
      }
   }
}
