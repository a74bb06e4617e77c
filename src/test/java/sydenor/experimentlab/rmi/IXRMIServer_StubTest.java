/*
 * Checks the retry loops of IXRMIServer_Stub and IXExpStandaloneSimAnalysisWindowRMI_Stub without
 * any server. Each stub gets a dynamic-proxy RemoteRef whose invoke throws UnmarshalException a
 * set number of times. The invokes field counts the calls. Three failures then a result give 4
 * calls, and a call that keeps failing gives 51: the first try plus fifty retries. With the thread
 * interrupted, each call is tried only once.
 */
package sydenor.experimentlab.rmi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteRef;

import org.junit.jupiter.api.Test;

class IXRMIServer_StubTest {

	/**
	 * Shared by every proxy in one test, so it is reset to 0 between the sections of a test.
	 */
	private int invokes;

	/**
	 * A RemoteRef double whose invoke fails with UnmarshalException the given number of times, then
	 * returns the given result.
	 */
	private RemoteRef failing(int failures, Object result) {
		return (RemoteRef) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { RemoteRef.class },
		        (proxy, method, args) -> {
			        // The counter is raised before the check. With failures 3, calls 1 to 3 throw
			        // and call 4 returns the result.
			        if (++invokes <= failures) {
				        throw new UnmarshalException("garbled");
			        }
			        return result;
		        });
	}

	@Test
	void guiCallsRetryOnUnmarshalExceptionAndRethrowAfterFiftyRetries() throws Exception {
		IXExpStandaloneSimAnalysisWindowInterface window = new IXExpStandaloneSimAnalysisWindowRMI_Stub(null);
		assertSame(window, new IXRMIServer_Stub(failing(3, window)).openNewSimulatorGUI());
		assertEquals(4, invokes);

		invokes = 0;
		assertThrows(UnmarshalException.class, () -> new IXRMIServer_Stub(failing(1000, window)).newSimulatorGUI());
		assertEquals(51, invokes);
	}

	@Test
	void anInterruptDuringTheRetryPauseEndsTheRetriesAndKeepsTheInterruptFlag() {
		IXRMIServer_Stub server = new IXRMIServer_Stub(failing(1000, null));
		IXExpStandaloneSimAnalysisWindowInterface window = new IXExpStandaloneSimAnalysisWindowRMI_Stub(failing(1000, null));
		try {
			// With the flag set, the retry pause is cut short. So each of the three calls below
			// fails once and is not retried, which gives invokes 3.
			Thread.currentThread().interrupt();
			assertThrows(UnmarshalException.class, server::newSimulatorGUI);
			assertThrows(UnmarshalException.class, server::openNewSimulatorGUI);
			assertThrows(UnmarshalException.class, () -> window.loadExperiment("x"));
			assertTrue(Thread.currentThread().isInterrupted());
			assertEquals(3, invokes);
		} finally {
			// Clears the flag so it does not carry over to later tests on this thread.
			Thread.interrupted();
		}
	}
}
