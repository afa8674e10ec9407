package com.jaltevik.headsup;

import java.io.File;
import java.security.Security;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;
import standin.StandInServer;

/**
 * Host setup for the whole test run (surefire's listener): the platform's BouncyCastle provider, as
 * Android has it, and the stand-in server of stubs/server on the port Maven reserved (standin.port).
 */
public class HostSetup extends RunListener {
    private static StandInServer server;

    /** The running stand-in server: its base URL and the feedback forms it received. */
    public static StandInServer server() {
        return server;
    }

    @Override
    public void testRunStarted(Description description) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        server = new StandInServer(new File("stubs/server"));
        server.start(Integer.getInteger("standin.port"));
    }

    /** Keeps this class and the server out of Robolectric's sandbox (META-INF/services), so tests see this run's server. */
    public static class Shared extends AndroidConfigurer {
        public Shared(ShadowProviders shadowProviders) {
            super(shadowProviders);
        }

        @Override
        public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
            super.configure(builder, interceptors);
            builder.doNotAcquireClass(HostSetup.class.getName()).doNotAcquirePackage("standin.");
        }
    }
}
