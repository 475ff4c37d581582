/*
 * Tests AssemblerCompiler by checking the 32-bit binary strings that parsearLinea returns for
 * R-type, I-type and jump lines, the .COE file that compilar writes, and which exceptions are
 * thrown for lines it cannot encode. JUnit builds a fresh instance for each test, so every test
 * gets a new compilador. compilar writes Archivo.coe in the working directory, and borrarArchivo
 * deletes it after each test so no test reads another's output.
 */
package components;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class AssemblerCompilerTest {

	private final AssemblerCompiler compilador = new AssemblerCompiler();
	private final Path archivo = Path.of("Archivo.coe");

	@AfterEach
	public void borrarArchivo() throws Exception {
		// deleteIfExists is used so that tests that only call parsearLinea and never create the
		// file do not fail during cleanup.
		Files.deleteIfExists(archivo);
	}

	@Test
	public void compilarEscribeElArchivoCoeSaltandoComentarios() throws Exception {
		// The input mixes ; and # comments, a line holding only whitespace and a tab, and \r\n
		// endings. Only two instructions remain, which is why the expected header says
		// profundidad=2.
		assertTrue(compilador.compilar("; comentario\nADD $t0,$t1,$t2 ; suma\n \t\n  # otro comentario\r\nSW $t2,-8($sp)\r\n"));
		// Words are separated by commas and the last one ends with a semicolon. The offset -8
		// appears in the low 16 bits as 1111111111111000.
		assertEquals(";Archivo de inicializacion .COE  que especifica los\n"
				+ ";valores para un bloque de memoria de profundidad=2\n"
				+ ";y ancho=32.\n"
				+ "memory_initialization_radix=2;\n"
				+ "memory_initialization_vector=\n"
				+ "00000001001010100100000000100000,\n"
				+ "10101111101010101111111111111000;", Files.readString(archivo));
	}

	@Test
	public void parsearLineaTipoR() {
		// assertAll runs every case and reports all failures instead of stopping at the first one.
		assertAll(
			() -> assertEquals("00000001001010100100000000100000", compilador.parsearLinea("ADD $t0,$t1,$t2")),
			//nemonico en minuscula y registros estilo $r8
			() -> assertEquals("00000001001010100100000000100010", compilador.parsearLinea("sub $r8,$r9,$r10")),
			() -> assertEquals("00000000000010010100000100000000", compilador.parsearLinea("SLL $t0,$t1,4")),
			//shift variable: rd, rt, rs
			() -> assertEquals("00000001010010010100000000000100", compilador.parsearLinea("SLLV $t0,$t1,$t2")),
			//la funcion de SRL es igual al codigo de J
			() -> assertEquals("00000000000010010100011111000010", compilador.parsearLinea("SRL $t0,$t1,31")));
	}

	@Test
	public void parsearLineaTipoI() {
		// Negative immediates are expected in 16-bit two's complement, so -1 gives sixteen ones
		// and -3 ends in 1101. Hex immediates such as 0xFF are also accepted.
		assertAll(
			() -> assertEquals("00100001001010000000000000000101", compilador.parsearLinea("ADDI $t0,$t1,5")),
			() -> assertEquals("00100001000010001111111111111111", compilador.parsearLinea("ADDI $t0,$t0,-1")),
			() -> assertEquals("00110101001010000000000011111111", compilador.parsearLinea("ORI $t0,$t1,0xFF")),
			() -> assertEquals("00111100000010000001001000110100", compilador.parsearLinea("LUI $t0,0x1234")),
			() -> assertEquals("10001111101010000000000000000100", compilador.parsearLinea("LW $t0,4($sp)")),
			() -> assertEquals("10001111101010001111111111111100", compilador.parsearLinea("LW $t0,-4($sp)")),
			() -> assertEquals("00010101000010010000000000000010", compilador.parsearLinea("BNE $t0,$t1,2")),
			() -> assertEquals("00010001000000001111111111111101", compilador.parsearLinea("BEQ $t0,$zero,-3")));
	}

	@Test
	public void parsearLineaSaltos() {
		assertAll(
			() -> assertEquals("00001000000000000000000100000000", compilador.parsearLinea("J 0x100")),
			() -> assertEquals("00001100000000000000000000010000", compilador.parsearLinea("JAL 16")),
			() -> assertEquals("00000011111000000000000000001000", compilador.parsearLinea("JR $ra")),
			//JALR con solo rs guarda en $ra, con dos operandos va primero rd
			() -> assertEquals("00000001001000001111100000001001", compilador.parsearLinea("JALR $t1")),
			() -> assertEquals("00000001001000000101000000001001", compilador.parsearLinea("JALR $t2,$t1")),
			() -> assertEquals("00000001010000001111100000001001", compilador.parsearLinea("JALR $r10")),
			() -> assertEquals("00000010001000000101000000001001", compilador.parsearLinea("JALR $t2,$r17")));
	}

	@Test
	public void compilarRechazaLineasSinTraduccion() {
		// 70000 needs 17 bits, more than the 16-bit immediate maximum of 65535, so the test
		// expects IndexOutOfBoundsException rather than a truncated value.
		assertThrows(IndexOutOfBoundsException.class, () -> compilador.compilar("ADDI $t0,$t1,70000\n"));
		assertThrows(IllegalArgumentException.class, () -> compilador.compilar("ADDD $t0,$t1,$t2\n"));
	}
}
