// Stands in for the Centrifugo client library (io.github.bratara.centrifuge, not served).
// data: the connect command's body (JSON); dataGetter: asked for new data on later connects.
package io.github.bratara.centrifuge;

public class Options {
    private byte[] data;
    private ConnectionDataGetter dataGetter;

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }

    public ConnectionDataGetter getDataGetter() { return dataGetter; }

    public void setDataGetter(ConnectionDataGetter dataGetter) { this.dataGetter = dataGetter; }
}
