// Stands in for the Centrifugo client library centrifuge-java at a version newer than 0.4.1, the only one served.
// data: the connect command's body (JSON); dataGetter: asked for new data on later connects.
package io.github.centrifugal.centrifuge;

public class Options {
    private byte[] data;
    private ConnectionDataGetter dataGetter;

    public byte[] getData() { return data; }

    public void setData(byte[] data) { this.data = data; }

    public ConnectionDataGetter getDataGetter() { return dataGetter; }

    public void setDataGetter(ConnectionDataGetter dataGetter) { this.dataGetter = dataGetter; }
}
