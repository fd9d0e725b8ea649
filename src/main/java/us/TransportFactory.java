/*
 * Creates a TransportClient from a backend name, an Encoding and a Transformer.
 */
package us;

import runtime.TransportClient;

public interface TransportFactory {
  TransportClient createTransport(
      String backendName, Encoding encoding, Transformer transformer);
}
