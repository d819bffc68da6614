/*
 * Base for textured line programs: after the common link it also looks up the vFillTexCoord
 * attribute and the u_FillTexture uniform, which the dash line shader declares.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.GLES20;

abstract class GLTexturedLineProgramBase extends GLProgram
{
    public int fillCoordLocation;
    public int fillTextureLocation;

    public GLTexturedLineProgramBase(String vertexShader, String fragmentShader)
    {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void link()
    {
        super.link();
        fillCoordLocation = GLES20.glGetAttribLocation(programId, "vFillTexCoord");
        fillTextureLocation = GLES20.glGetUniformLocation(programId, "u_FillTexture");
    }
}
