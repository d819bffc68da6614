/*
 * Shader program that fills ellipses from a coverage texture. Vertices pass through the MVP matrix
 * with y flipped. Each fragment is the uniform color multiplied in all four channels by the
 * texture's red channel, so color and alpha scale together.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.GLES20;

final class GLEllipseProgram extends GLProgram
{
     private static final String vsCircleSource =
             "uniform mat4 uMVPMatrix;" +
             "attribute vec4 vPosition;" +
             "attribute vec2 vTexCoord;" +
             "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "gl_Position = uMVPMatrix * vPosition;" +
            "gl_Position.y = -gl_Position.y;" +
            "v_TexCoordinate = vTexCoord;" +
            "}";

    private static final String fsCircleSource =
            "precision mediump float;" +
            "uniform vec4 vColor;" +
            "uniform vec4 vRadius;" +
            "uniform sampler2D u_CircleTexture;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "gl_FragColor = vColor * texture2D(u_CircleTexture, v_TexCoordinate ).rrrr;" +
            "}";

     public int circleTextureLocation;

     public GLEllipseProgram(){
         super(vsCircleSource, fsCircleSource);
     }

     @Override
     public final void link()
     {
         super.link();
         // Fetched only after super.link, once the program object is linked.
         circleTextureLocation = GLES20.glGetUniformLocation(programId, "u_CircleTexture");
     }
}
