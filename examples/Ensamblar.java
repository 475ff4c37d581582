import java.nio.file.Files;
import java.nio.file.Path;

import components.AssemblerCompiler;

/**
 * Ejemplo: lee el archivo assembler pasado como argumento, lo compila a Archivo.coe
 * e imprime lo que devuelve compilar
 */
public class Ensamblar {

	public static void main(String[] args) throws Exception {
		// Without an argument this throws ArrayIndexOutOfBoundsException before any file is read.
		String texto = Files.readString(Path.of(args[0]));
		System.out.println(new AssemblerCompiler().compilar(texto));
	}
}
