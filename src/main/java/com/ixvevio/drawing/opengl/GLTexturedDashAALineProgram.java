/*
 * GL program for antialiased dashed lines with a fill texture. It adds the u_DashTexture location
 * to the fill locations from the line base. The lookup happens after the base link, so programId
 * is already set.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.GLES20;

final class GLTexturedDashAALineProgram extends GLTexturedLineProgramBase
{
    /**
     * Flips clip-space y after the MVP transform and passes both coordinate pairs on to the
     * fragment stage.
     */
    private static final String VERTEX_SHADER = "" +
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "attribute vec2 vTexCoord;" +
            "attribute vec2 vFillTexCoord;" +
            "varying vec2 v_TexCoordinate;" +
            "varying vec2 v_FillTexCoordinate;" +
            "void main() {" +
            "gl_Position = uMVPMatrix * vPosition;" +
            "gl_Position.y = -gl_Position.y;" +
            "v_TexCoordinate = vTexCoord;" +
            "v_FillTexCoordinate = vFillTexCoord;" +
            "}";

    /**
     * Color is the fill texture times vColor. Alpha is then multiplied by the dash texture's red
     * channel at the fractional part of y, so the pattern repeats every unit, and by the red
     * channel of u_Texture at x.
     */
    private static final String FRAGMENT_SHADER = "" +
            "precision mediump float;" +
            "uniform vec4 vColor;" +
            "varying vec2 v_TexCoordinate;" +
            "varying vec2 v_FillTexCoordinate;" +
            "uniform sampler2D u_Texture;" +
            "uniform sampler2D u_DashTexture;" +
            "uniform sampler2D u_FillTexture;" +
            "" +
            "void main() {" +
            "  vec4 vTexColor = texture2D(u_FillTexture, v_FillTexCoordinate) * vColor;" +
            "  gl_FragColor = vTexColor;" +
            "  gl_FragColor.a = vTexColor.a * texture2D( u_DashTexture, vec2(fract( v_TexCoordinate.y ), 0.0)).r * texture2D(u_Texture, vec2(v_TexCoordinate.x, 0.0)).r;" +
            "}";

    public int dashLocation;

    public GLTexturedDashAALineProgram()
    {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public final void link()
    {
        super.link();
        dashLocation = GLES20.glGetUniformLocation(programId, "u_DashTexture");
    }
}
