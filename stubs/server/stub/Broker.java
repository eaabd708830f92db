/* Part of the stand-ins: a real MQTT broker (Moquette) on this machine, which the hosts file names broker.example. */
package stub;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Broker {
    private static Server server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            Properties props = new Properties();
            props.setProperty("host", "127.0.0.1");
            props.setProperty("port", "1883");
            props.setProperty("allow_anonymous", "true");
            props.setProperty("persistence_enabled", "false");
            server = new Server();
            server.startServer(new MemoryConfig(props));
        }
    }

    /** Sends a message to the app's topic, as the backend would. */
    public static void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "backend");
    }
}
