/*
 * Shader program for antialiased dashed lines. The vertex shader applies the MVP matrix and flips
 * y. The fragment shader scales the color's alpha by the red channel of two textures: one sampled
 * across the line at texture x, and a dash pattern sampled along it at the fractional part of y,
 * so the pattern repeats once per unit.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.GLES20;

final class GLAntiAliasDashLineProgram extends GLProgram
{
    private static final String vsSource =
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "attribute vec2 vTexCoord;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "gl_Position = uMVPMatrix * vPosition;" +
            "gl_Position.y = -gl_Position.y;" +
            "v_TexCoordinate = vTexCoord;" +
            "}";

    private static final String fsSource =
            "precision mediump float;" +
            "uniform vec4 vColor;" +
            "varying vec2 v_TexCoordinate;" +
            "uniform sampler2D u_Texture;" +
            "uniform sampler2D u_DashTexture;" +
            "void main() { " +
            "gl_FragColor = vColor; " +
            "gl_FragColor.a = vColor.a * texture2D( u_DashTexture, vec2(fract( v_TexCoordinate.y ), 0.0)).r * texture2D(u_Texture, vec2(v_TexCoordinate.x, 0.0)).r;" +
            "}";

    public int dashTextureLocation;

    public GLAntiAliasDashLineProgram()
    {
        super(vsSource, fsSource);
    }

    @Override
    public final void link()
    {
        super.link();
        // Looked up after the base link, because uniform locations exist only once the program is
        // linked.
        dashTextureLocation = GLES20.glGetUniformLocation(programId, "u_DashTexture");
    }
}
