/*
 * Checks the IResultReceiver binder interface both ways. asInterface on the stub returns the stub
 * itself, while a binder that only forwards onTransact yields a Proxy, whose calls go through
 * transact and still land in the same stub. Calls are recorded in received in the order made, so
 * the final asserts check both codes and bundles.
 */
package app.result;

import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class IResultReceiverTest {

    /**
     * Each entry is {code, bundle} from one send, in call order.
     */
    private final List<Object[]> received = new ArrayList<>();

    private final IResultReceiver.Stub receiver = new IResultReceiver.Stub() {
        @Override
        public void send(int code, Bundle bundle) {
            received.add(new Object[]{code, bundle});
        }
    };

    @Test
    public void sendReachesTheStubInProcessAndThroughAProxy() throws Exception {
        IResultReceiver local = IResultReceiver.Stub.asInterface(receiver);
        assertSame(receiver, local);
        // A direct call on the stub, recorded as the first entry.
        local.send(3, null);

        // A binder that hides its local interface is reached through a Proxy over transact.
        IBinder remote = new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws android.os.RemoteException {
                return receiver.onTransact(code, data, reply, flags);
            }
        };
        IResultReceiver proxy = IResultReceiver.Stub.asInterface(remote);
        assertEquals(IResultReceiver.Stub.Proxy.class, proxy.getClass());
        Bundle bundle = new Bundle();
        bundle.putString("score", "120/3");
        proxy.send(7, bundle);
        // A null bundle sent through the Proxy must arrive as null.
        proxy.send(8, null);

        assertEquals(3, received.size());
        assertEquals(3, received.get(0)[0]);
        assertEquals(7, received.get(1)[0]);
        assertEquals("120/3", ((Bundle) received.get(1)[1]).getString("score"));
        assertEquals(8, received.get(2)[0]);
        assertNull(received.get(2)[1]);
    }
}
