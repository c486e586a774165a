/*
 * Defines a Binder interface with one call, deliverBundle, that sends a Bundle to another
 * component and gets an int back. asInterface turns an IBinder into a ReceiverService, using the
 * object itself when it lives in this process and otherwise wrapping it in ReceiverServiceProxy,
 * which marshals the call into Parcels.
 */
package receiver.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
   int deliverBundle(Bundle data) throws RemoteException;

   public abstract static class ReceiverServiceStub extends Binder implements ReceiverService {
      /**
       * Returns null for a null binder; a local object that answers the descriptor is cast
       * directly, and any other binder is wrapped in a new proxy.
       */
      public static ReceiverService asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return localInterface != null && localInterface instanceof ReceiverService?(ReceiverService)localInterface:new ReceiverServiceStub.ReceiverServiceProxy(binder);
         }
      }

      public static ReceiverService getDefaultImpl() {
         return ReceiverServiceStub.ReceiverServiceProxy.defaultImpl;
      }

      public static class ReceiverServiceProxy implements ReceiverService {
         /**
          * Assigned from outside this class; read only when transact reports the call was not
          * handled.
          */
         public static ReceiverService defaultImpl;
         public IBinder remote;

         public ReceiverServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public int deliverBundle(Bundle bundle) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               // Writes the descriptor first, then a 1 or 0 flag telling the receiver whether a
               // Bundle follows.
               data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
               if(bundle != null) {
                  data.writeInt(1);
                  bundle.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // Falls back to the default implementation when the remote call is not handled
               if(!this.remote.transact(1, data, reply, 0) && ReceiverServiceStub.getDefaultImpl() != null) {
                  return ReceiverServiceStub.getDefaultImpl().deliverBundle(bundle);
               }

               // Rethrows any exception the remote side wrote before reading the int result; the
               // finally block recycles both Parcels on every path.
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
