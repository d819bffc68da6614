// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
package io.github.bratara.centrifuge;

public class JoinEvent {}
