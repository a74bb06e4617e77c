/*
 * Client-side RMI proxy that forwards each operation of the simulation analysis window interface
 * to a remote object through the RemoteRef passed to the constructor. A static initializer looks
 * up one reflective Method per operation when the class is first initialized. Each proxy method
 * hands that Method, its boxed arguments and a fixed per-method hash to RemoteRef.invoke. All
 * methods share the same loop: an UnmarshalException is logged and, after a 100 ms pause, the call
 * is sent again, up to 50 retries. Runtime and remote exceptions pass through unchanged, and any
 * other checked exception is wrapped in UnexpectedException. The stub enforces no order between
 * calls and holds no state besides the inherited reference and the static Method handles.
 */
package sydenor.experimentlab.rmi;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Extending RemoteStub makes an instance serializable together with its RemoteRef, so it can be
 * passed to another JVM and still reach the same remote object. Implementing the interface lets
 * callers use it as an ordinary IXExpStandaloneSimAnalysisWindowInterface.
 */
public final class IXExpStandaloneSimAnalysisWindowRMI_Stub extends RemoteStub implements Remote, IXExpStandaloneSimAnalysisWindowInterface {
    /**
     * The stub is serialized as part of RMI traffic, so both ends must load a class with this same
     * value or deserialization fails.
     */
    private static final long serialVersionUID = 2;
    /**
     * These handles are shared by all instances and are set only in the static initializer below.
     * RemoteRef.invoke reads each handle's parameter and return types to decide how arguments are
     * written and results read. Each handle must therefore match the signature of the proxy method
     * that uses it.
     */
    private static Method $method_loadExperiment_0;
    private static Method $method_getSimulationTime_1;
    private static Method $method_startSimulation_2;
    private static Method $method_getOutputNames_3;
    private static Method $method_getOutputValue_4;
    private static Method $method_setParameter_5;
    private static Method $method_getDataUpToIndex_6;
    private static Method $method_resetSimulation_7;
    private static Method $method_openWidget_8;
    private static Method $method_closeWidget_9;
    private static Method $method_startSimulationUntilStopped_10;
    private static Method $method_setIntegratorEndTime_11;
    private static Method $method_setIntegratorStartTime_12;
    private static Method $method_getIntegratorStartTime_13;
    private static Method $method_getIntegratorEndTime_14;
    private static Method $method_getParameterNames_15;
    private static Method $method_setTPTTestCase_16;
    private static Method $method_getSimulationResults_17;
    private static Method $method_getIntegratorStepSize_18;
    private static Method $method_getIntegratorOutputStepSize_19;
    private static Method $method_setIntegratorStepSize_20;
    private static Method $method_stopSimulation_21;
    private static Method $method_setIntegratorOutputStepSize_22;
    private static Method $method_startSimulationUntil_23;
    private static Method $method_shutDown_24;

    /**
     * The reference holds the remote endpoint and object identity; every proxy method below sends
     * its call through this one inherited ref field.
     */
    public IXExpStandaloneSimAnalysisWindowRMI_Stub(final RemoteRef ref) {
        super(ref);
    }

    @Override
    public void loadExperiment(final String arg0) throws RemoteException {
        // The outer try maps exceptions into what the interface may throw, and the inner loop
        // retries only unmarshalling failures. Any exception rethrown from inside the loop still
        // passes through the catch clauses below.
        try {
            // Counts consecutive UnmarshalExceptions for this one call only; it starts at zero on
            // every invocation, so failures from earlier calls never shorten the retry budget.
            int attempts=0;
            while (true) {
                try {
                                        // The experiment string is the only argument. The long
                                        // constant is the hash the remote dispatcher uses to pick
                                        // the target method, so it has to stay consistent with the
                                        // interface signature behind the matching Method handle.
                                        this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_loadExperiment_0, new Object[] { arg0 }, 5576719157033603249L);
                }
                catch (UnmarshalException e2) {
                    // Pre-increment means the first failure makes attempts 1 and is retried.
                    // Trace: failures 1 to 50 each sleep and resend, and the 51st gives 51 > 50,
                    // so it is rethrown. That is at most 51 invocations and about 5 s of pauses.
                    if (++attempts > 50)
                        throw e2;
					// Progress goes to standard output only; no logger is involved, and the
					// message names the operation that is being retried.
					System.out.println("loadExperiment caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        // The pause gives the connection time to settle before the resend. An
                        // interrupt during the sleep restores the thread's interrupt flag and
                        // ends the retries with the last UnmarshalException.
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
                    // Restarts the loop and sends the whole invocation, with the same arguments,
                    // again.
                    continue;
                }
                // Reached only after invoke returns normally. Without it, a void call that
                // succeeded would be sent again without end.
                break;
            }
        }
        catch (RuntimeException e3) {
            // RuntimeExceptions are rethrown first and unchanged, so the general Exception clause
            // below never wraps them.
            throw e3;
        }
        catch (RemoteException e4) {
            // RemoteException, including a final UnmarshalException after the retries run out, is
            // declared by the interface and reaches the caller as itself.
            throw e4;
        }
        catch (Exception e) {
            // RemoteRef.invoke declares Exception. Any checked exception that the interface does
            // not declare is wrapped in UnexpectedException, which is itself a RemoteException, so
            // callers only ever need to handle the declared type.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public double getSimulationTime() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // A null argument array is how a no-argument call is sent. The returned Object
                    // is the unmarshalled result, boxed as a Double for this primitive return
                    // type.
                    final Object result = this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_getSimulationTime_1, null, -2922337542800295702L);
                    // The cast unboxes the Double. A null result would throw NullPointerException
                    // and another type ClassCastException. Both are RuntimeExceptions, escape
                    // through the first outer catch and are not retried. The return also ends the
                    // loop, which is why this method needs no break.
                    return (double) result;
                }
                catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("getSimulationTime caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
                }
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    @Override
    public void startSimulation() throws RemoteException {
        try {
        	// Same retry scheme as loadExperiment: up to 50 resends, 100 ms apart, triggered only
        	// by UnmarshalException.
        	int attempts = 0;
        	while (true) {
        		try {
        			// No arguments are sent. Each retry sends the full start request again to the
        			// remote object.
        			this.ref.invoke(this, $method_startSimulation_2, null, 796234578226401007L);
        		}
        		catch (UnmarshalException e) {
        			// Every other RemoteException, such as a connection failure, skips this clause
        			// and reaches the caller on the first occurrence.
        			if (++attempts > 50)
        				throw e;
        			System.out.println("startSimulation caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e2) {
        	throw e2;
        }
        catch (RemoteException e3) {
        	throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public String[] getOutputNames() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
					// Returns the remote list of output names. The array arrives as a fresh
					// deserialized copy, so changing it on the client does not change the remote
					// side.
					Object result = ref.invoke(this, $method_getOutputNames_3, null, -3364111773509771061L);
                    // The cast only checks the type. A null result is returned as null, and a
                    // result of another type fails with ClassCastException, which is not retried.
                    return (String[]) result;
                }
                catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("getOutputNames caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
                }
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public double getOutputValue(final String arg0) throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // The output name is sent as the single argument. The value comes back as a
                    // boxed Double and is unboxed on the next line.
                    final Object result = this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_getOutputValue_4, new Object[] { arg0 }, -1783291423375859772L);
                    // A missing or non-Double result fails the unboxing with a runtime exception
                    // rather than returning a default such as 0.
                    return (double) result;
                }
                catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("getOutputValue caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
                }
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    @Override
    public void setParameter(final String arg0, final double arg1) throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // The double is boxed so it fits the Object array. Because the Method handle
                    // declares a primitive double parameter, RMI marshals the value as a
                    // primitive, not as a Double object.
                    this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_setParameter_5, new Object[] { arg0, new Double(arg1) }, 5805154564902762785L);
                }
                catch (UnmarshalException e2) {
                    if (++attempts > 50)
                        throw e2;
					System.out.println("setParameter caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
                    continue;
                }
                break;
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public double[] getDataUpToIndex(final int arg0) throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // The index is boxed as an Integer and written as a primitive int, following
                    // the Integer.TYPE parameter in the matching handle. Whatever array length
                    // comes back is returned unchanged.
                    final Object result = this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_getDataUpToIndex_6, new Object[] { new Integer(arg0) }, 2543395891950733721L);
                    return (double[]) result;
                }
                catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("getDataUpToIndex caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
                }
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public void resetSimulation() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // Sends the reset with no arguments. If an UnmarshalException occurs after the
                    // remote side has already acted, a retry sends the reset again.
                    this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_resetSimulation_7, null, -678794947052314096L);
                }
                catch (UnmarshalException e2) {
                    if (++attempts > 50)
                        throw e2;
					System.out.println("resetSimulation caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
                    continue;
                }
                break;
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public void openWidget() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // A no-argument, void remote call. Only normal return or the exception paths
                    // end its loop.
                    this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_openWidget_8, null, 2084395971239514450L);
                }
                catch (UnmarshalException e2) {
                    if (++attempts > 50)
                        throw e2;
					System.out.println("openWidget caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
                    continue;
                }
                break;
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public void closeWidget() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // Same no-argument pattern as openWidget. The two calls are independent, so
                    // the stub does not check whether a widget is open.
                    this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_closeWidget_9, null, 2253781476559124678L);
                }
                catch (UnmarshalException e2) {
                    if (++attempts > 50)
                        throw e2;
					System.out.println("closeWidget caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
                    continue;
                }
                break;
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public void startSimulationUntilStopped() throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// Starts the run with no end value. Only invoke's return decides when this
        			// method returns, and the stub adds no timeout of its own.
        			this.ref.invoke(this, $method_startSimulationUntilStopped_10, null, -485549731378461961L);
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("startSimulationUntilStopped caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e2) {
        	throw e2;
        }
        catch (RemoteException e3) {
        	throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public void setIntegratorEndTime(final double arg0) throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// Sends the end time as a primitive double. The stub does not compare it with
        			// the start time or check its range, so any value, including NaN, is passed
        			// on.
        			this.ref.invoke(this, $method_setIntegratorEndTime_11, new Object[] { new Double(arg0) }, -1248625703875035329L);
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("setIntegratorEndTime caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e2) {
        	throw e2;
        }
        catch (RemoteException e3) {
        	throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public void setIntegratorStartTime(final double arg0) throws RemoteException {
        try {
        	int attempts=0;
        	while (true) {
        		try {
        			// The start time travels the same way as the end time above, boxed here and
        			// unboxed to a primitive by the marshalling layer.
        			this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_setIntegratorStartTime_12, new Object[] { new Double(arg0) }, 6764200149408958035L);
        		}
        		catch (UnmarshalException e2) {
        			if (++attempts > 50)
        				throw e2;
        			System.out.println("setIntegratorStartTime caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e3) {
        	throw e3;
        }
        catch (RemoteException e4) {
        	throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public double getIntegratorStartTime() throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// Reads the start time back. The value comes from the remote object, so it
        			// reflects whatever the last successful setter call there stored.
        			final Object result = this.ref.invoke(this, $method_getIntegratorStartTime_13, null, 1141962964485244775L);
        			// Unboxing happens inside the retry try block. An UnmarshalException is the
        			// only failure that loops; a cast failure leaves at once.
        			return (double) result;
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("getIntegratorStartTime caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        	}
        }
        catch (RuntimeException e2) {
        	throw e2;
        }
        catch (RemoteException e3) {
        	throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public double getIntegratorEndTime() throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// Returns the remote end time, unboxed like the other double getters in this
        			// stub.
        			final Object result = ref.invoke(this, $method_getIntegratorEndTime_14, null, -9011664234693261410L);
        			return (double) result;
        		}
        		catch (UnmarshalException e2) {
        			if (++attempts > 50)
        				throw e2;
        			System.out.println("getIntegratorEndTime caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e3) { Thread.currentThread().interrupt(); throw e2; }
        			continue;
        		}
        	}
        }
        catch (RuntimeException e3) {
        	throw e3;
        }
        catch (RemoteException e4) {
        	throw e4;
        }
        catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    @Override
    public String[] getParameterNames() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
					// Returns the parameter names, typically used with setParameter. The array is
					// delivered exactly as deserialized, and null is not replaced with an empty
					// array.
					Object result = ref.invoke(this, $method_getParameterNames_15, null, -2775093421918575916L);
                    return (String[]) result;
                }
                catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("getParameterNames caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
               }
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public void setTPTTestCase(final byte[] arg0) throws RemoteException {
        try {
        	// Same retry budget as the other calls: 50 resends, 100 ms apart.
        	int attempts = 0;
        	while (true) {
        		try {
        			// The byte array is the single element of the argument array and is serialized
        			// whole. A large array is therefore sent again in full on every retry, and a
        			// null array is sent as null.
        			this.ref.invoke(this, $method_setTPTTestCase_16, new Object[] { arg0 }, -4678005859224658806L);
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("setTPTTestCase caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e) {
        	throw e;
        }
        catch (RemoteException e2) {
        	throw e2;
        }
        catch (Exception e3) {
            throw new UnexpectedException("undeclared checked exception", e3);
        }
    }

    @Override
    public double[] getSimulationResults(final String arg0) throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// The name is sent as the single argument, and the returned double array is
        			// handed back as received. The stub checks neither the name nor the array
        			// length.
        			final Object result = this.ref.invoke(this, $method_getSimulationResults_17, new Object[] { arg0 }, -45093673884505634L);
        			return (double[]) result;
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("getSimulationResults caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        	}
        }
        catch (RuntimeException e2) {
        	throw e2;
        }
        catch (RemoteException e3) {
        	throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public double getIntegratorStepSize() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
					// No arguments are sent, and the boxed result is unboxed straight into the
					// return value.
					Object result = ref.invoke(this, $method_getIntegratorStepSize_18, null, -5659744428223464929L);
                    return (double)result;
                }
               catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("getIntegratorStepSize caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
                }
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public double getIntegratorOutputStepSize() throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// The output step size is read separately from the integration step size
        			// above; each getter has its own Method handle and hash.
        			final Object result = this.ref.invoke(this, $method_getIntegratorOutputStepSize_19, null, 2401311540515156867L);
        			return (double) result;
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("getIntegratorOutputStepSize caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        	}
        }
        catch (RuntimeException e2) {
        	throw e2;
        }
        catch (RemoteException e3) {
        	throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public void setIntegratorStepSize(final double arg0) throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // Sends the new step size boxed, written as a primitive double. Zero or
                    // negative values are not rejected here.
                    this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_setIntegratorStepSize_20, new Object[] { new Double(arg0) }, 140696040206323580L);
                }
                catch (UnmarshalException e) {
                    if (++attempts > 50)
                        throw e;
					System.out.println("setIntegratorStepSize caused UnmarshalException, trying again in 100 ms ...");
                    try {
                        Thread.sleep(100L);
                    }
                    catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
                    continue;
                }
                break;
            }
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public void stopSimulation() throws RemoteException {
        try {
            int attempts=0;
            while (true) {
                try {
                    // Sends the stop request with no arguments. If a long-running start call is
                    // still in progress on another thread, this call uses the same shared ref.
                    this.ref.invoke(this, IXExpStandaloneSimAnalysisWindowRMI_Stub.$method_stopSimulation_21, null, 7598134570183072713L);
                }
               catch (UnmarshalException e2) {
                   if (++attempts > 50)
                       throw e2;
				   System.out.println("stopSimulation caused UnmarshalException, trying again in 100 ms ...");
                   try {
                       Thread.sleep(100L);
                   }
                   catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
                   continue;
				}
                break;
            }
        }
        catch (RuntimeException e3) {
            throw e3;
        }
        catch (RemoteException e4) {
            throw e4;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    @Override
    public void setIntegratorOutputStepSize(final double arg0) throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// Sets the output step size by the same boxed-double path as
        			// setIntegratorStepSize, but through its own handle and hash.
        			this.ref.invoke(this, $method_setIntegratorOutputStepSize_22, new Object[] { new Double(arg0) }, -2337246453926194309L);
        		}
        		catch (UnmarshalException e2) {
        			if (++attempts > 50)
        				throw e2;
        			System.out.println("setIntegratorOutputStepSize caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e) { Thread.currentThread().interrupt(); throw e2; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e3) {
        	throw e3;
        }
        catch (RemoteException e4) {
        	throw e4;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public void startSimulationUntil(final double arg0) throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// Sends the target time as a primitive double. The void call returns only when
        			// invoke returns or all retries fail.
        			this.ref.invoke(this, $method_startSimulationUntil_23, new Object[] { new Double(arg0) }, -8702130238426530184L);
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("startSimulationUntil caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException e2) {
            throw e2;
        }
        catch (RemoteException e3) {
            throw e3;
        }
        catch (Exception e4) {
            throw new UnexpectedException("undeclared checked exception", e4);
        }
    }

    @Override
    public void shutDown() throws RemoteException {
        try {
        	int attempts = 0;
        	while (true) {
        		try {
        			// A retry after an UnmarshalException sends the shutdown request again. If the
        			// remote side has already gone away, the next failure is usually another
        			// RemoteException, which is not retried.
        			this.ref.invoke(this, $method_shutDown_24, null, 8641904352811051448L);
        		}
        		catch (UnmarshalException e) {
        			if (++attempts > 50)
        				throw e;
        			System.out.println("shutDown caused UnmarshalException, trying again in 100 ms ...");
        			try {
        				Thread.sleep(100L);
        			}
        			catch (InterruptedException e2) { Thread.currentThread().interrupt(); throw e; }
        			continue;
        		}
        		break;
        	}
        }
        catch (RuntimeException ex) {
        	throw ex;
        }
        catch (RemoteException ex2) {
        	throw ex2;
        }
        catch (Exception ex3) {
            throw new UnexpectedException("undeclared checked exception", ex3);
        }
    }

    static {
        // Runs once, when the class is initialized and before any instance method can run, so no
        // handle is null when the proxy methods use it.
        try {
            // Lookups use the public interface, not this class, so each Method describes the
            // remote signature that RemoteRef.invoke marshals against.
            $method_loadExperiment_0 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("loadExperiment", java.lang.String.class);
            // An empty Class array selects the overload with no parameters.
            $method_getSimulationTime_1 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getSimulationTime", new Class[0]);
            $method_startSimulation_2 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("startSimulation", new Class[0]);
            $method_getOutputNames_3 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getOutputNames", new Class[0]);
            $method_getOutputValue_4 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getOutputValue", java.lang.String.class);
            // Double.TYPE stands for the primitive double, so this finds setParameter(String,
            // double), not a method taking a Double object.
            $method_setParameter_5 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("setParameter", java.lang.String.class, Double.TYPE);
            // Integer.TYPE matches the primitive int parameter. A lookup with Integer.class would
            // throw NoSuchMethodException.
            $method_getDataUpToIndex_6 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getDataUpToIndex", Integer.TYPE);
            $method_resetSimulation_7 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("resetSimulation", new Class[0]);
            $method_openWidget_8 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("openWidget", new Class[0]);
            $method_closeWidget_9 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("closeWidget", new Class[0]);
            $method_startSimulationUntilStopped_10 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("startSimulationUntilStopped", new Class[0]);
            $method_setIntegratorEndTime_11 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("setIntegratorEndTime", Double.TYPE);
            $method_setIntegratorStartTime_12 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("setIntegratorStartTime", Double.TYPE);
            $method_getIntegratorStartTime_13 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getIntegratorStartTime", new Class[0]);
            $method_getIntegratorEndTime_14 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getIntegratorEndTime", new Class[0]);
            $method_getParameterNames_15 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getParameterNames", new Class[0]);
            // byte[].class matches the array parameter exactly.
            $method_setTPTTestCase_16 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("setTPTTestCase", byte[].class);
            $method_getSimulationResults_17 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getSimulationResults", java.lang.String.class);
            // Calling getMethod with no extra arguments passes an empty varargs array, which is
            // the same as the explicit empty Class arrays above.
            $method_getIntegratorStepSize_18 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getIntegratorStepSize");
            $method_getIntegratorOutputStepSize_19 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("getIntegratorOutputStepSize");
            $method_setIntegratorStepSize_20 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("setIntegratorStepSize", Double.TYPE);
            $method_stopSimulation_21 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("stopSimulation");
            $method_setIntegratorOutputStepSize_22 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("setIntegratorOutputStepSize", Double.TYPE);
            $method_startSimulationUntil_23 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("startSimulationUntil", Double.TYPE);
            $method_shutDown_24 = IXExpStandaloneSimAnalysisWindowInterface.class.getMethod("shutDown");
        }
        catch (NoSuchMethodException e) {
            // A missing interface method turns into NoSuchMethodError during class initialization.
            // The stub class then fails to load instead of failing later on a single call.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
