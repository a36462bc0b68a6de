// Stand-in for Minecraft's MultiBufferSource (the game is not served here); renders nothing.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void endBatch() {}
    }
}
