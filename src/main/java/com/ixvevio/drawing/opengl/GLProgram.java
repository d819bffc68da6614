/*
 * Wraps a GLSL program that is built lazily. The constructor only stores the source. The first
 * use() compiles both shaders, links them and caches attribute and uniform locations in public
 * fields that drawing code reads. release deletes the GL objects and clears linked, so the next
 * use rebuilds everything. Subclasses extend link to look up more locations and call super first,
 * because programId is set there.
 */
package com.ixvevio.drawing.opengl;

import static android.opengl.GLES20.*;

class GLProgram
{
    private int vertexShader;
    private int fragmentShader;

    private final String vertexSource;
    private final String fragmentSource;
    private boolean linked;

    public GLProgram(String vertexSource, String fragmentSource)
    {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    private void ensureLinked()
    {
        if (!linked)
        {
            link();
        }
    }

    public final void use()
    {
        ensureLinked();
        glUseProgram(programId);
    }


    public int positionLocation;
    public int colorLocation;
    public int mvpMatrixLocation;

    public int programId;
    public int radiusLocation;

    public void link()
    {
        vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource);
        fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource);

        programId = glCreateProgram();

        glAttachShader(programId, vertexShader);
        glAttachShader(programId, fragmentShader);
        glLinkProgram(programId);

        // These lookups return -1 for names that are not active in the linked program, for example
        // vRadius in shaders that do not declare it.
        positionLocation = glGetAttribLocation(programId, "vPosition");
        texCoordLocation = glGetAttribLocation(programId, "vTexCoord");
        textureLocation = glGetUniformLocation(programId, "u_Texture");

        colorLocation = glGetUniformLocation(programId, "vColor");
        mvpMatrixLocation = glGetUniformLocation(programId, "uMVPMatrix");

        radiusLocation = glGetUniformLocation(programId, "vRadius");

        linked = true;
    }

    /**
     * Does nothing unless the program is linked; afterwards the next use() compiles and links
     * again and gets new ids.
     */
    public final void release()
    {
        if (linked)
        {
            glDeleteShader(vertexShader);
            glDeleteShader(fragmentShader);

            glDeleteProgram(programId);

            linked = false;
        }
    }

    private static int compileShader(int type, String shaderCode)
    {
        int shader = glCreateShader(type);
        glShaderSource(shader, shaderCode);
        glCompileShader(shader);
        return shader;
    }

    public int textureLocation;
    public int texCoordLocation;
}
