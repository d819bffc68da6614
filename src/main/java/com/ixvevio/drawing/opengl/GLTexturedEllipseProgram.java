/*
 * GL program that draws ellipses by masking a fill texture; link adds the u_CircleTexture location
 * after the base lookups.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.GLES20;

final class GLTexturedEllipseProgram extends GLProgram
{
    /**
     * Flips clip-space y like the line programs, with one coordinate pair shared by both textures.
     */
    private static final String VERTEX_SHADER = "" +
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "attribute vec2 vTexCoord;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "gl_Position = uMVPMatrix * vPosition;" +
            "gl_Position.y = -gl_Position.y;" +
            "v_TexCoordinate = vTexCoord;" +
            "}";

    /**
     * The circle texture's red channel, copied into all four components, scales the fill texture
     * times vColor. Red 0 gives a fully transparent fragment and red 1 gives the plain fill.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;" +
            "uniform vec4 vColor;" +
            "uniform vec4 vRadius;" +
            "uniform sampler2D u_Texture;" +
            "uniform sampler2D u_CircleTexture;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "gl_FragColor = texture2D(u_CircleTexture, v_TexCoordinate ).rrrr;" +
            "gl_FragColor *= texture2D(u_Texture, v_TexCoordinate ) * vColor;" +
            "}";

    public int circleLocation;

    public GLTexturedEllipseProgram()
    {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public final void link()
    {
        super.link();
        circleLocation = GLES20.glGetUniformLocation(programId, "u_CircleTexture");
    }
}
