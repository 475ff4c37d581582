package components;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

//registro inmediato en hexadecimal o en decimal
//Hay nemonicos que pueden recibir parametros en distinto orden
//ajustar offset para que siempre tenga 16 bits (26 en las j, 5 en los shift)
//Se trabaja con los binarios como strings

public class AssemblerCompiler {

	/**
	 * Keys are upper-case mnemonics. Each value is a comma-separated list of fields whose widths
	 * must add up to 32 bits.
	 */
	private HashMap<String, String> palabrasReservadas;
	/**
	 * Keys are lowercase register names. Each value is the register's 5-bit number as a binary
	 * string.
	 */
	private HashMap<String, String> registros;
	
	/**
	 * Simplemente setea los conjuntos de palabras reservadas (name/formato) y registros (name/valor)
	 */
	public AssemblerCompiler() {
		palabrasReservadas = new HashMap<String, String>();
		setPalabrasReservadas();
		registros = new HashMap<String, String>();
		setRegistros();
	}
	
	/**
	 * Setea el HashMap con todos los nombres de palabras reservadas de MIPS y su formato en binario,
	 * estos se separan con comas entre si para separar cada palabra del formato. Existen etiquetas del 
	 * tipo r_[nombre_etiqueta] los cuales indican con que campo del tipo de instruccion mapearle el 
	 * dato correspondiente
	 */
	public void setPalabrasReservadas() {
		
		//Instrucciones Shift:
		//SLL -- Shift Left Logical (S-Type)
		palabrasReservadas.put("SLL", "000000,00000,rt,rd,rsa,000000");
		//SRL -- Shift Right Logical (S-Type)
		palabrasReservadas.put("SRL", "000000,00000,rt,rd,rsa,000010");
		//SRA -- Shift Right Arithmetic (S-Type)
		palabrasReservadas.put("SRA", "000000,00000,rt,rd,rsa,000011");
		//SRLV -- Shift Right Logical Variable (S-Type)
		palabrasReservadas.put("SRLV", "000000,rs,rt,rd,00000,000110");
		//SRAV -- Shift Right Arithmetic Variable (R-Type)
		palabrasReservadas.put("SRAV", "000000,rs,rt,rd,00000,000111");
		//Instrucciones CALCULO:
		//ADD -- Add (R-Type)
		palabrasReservadas.put("ADD", "000000,rs,rt,rd,00000,100000");
		//SLLV -- Shift Left Logical Variable (R-Type)
		palabrasReservadas.put("SLLV", "000000,rs,rt,rd,00000,000100");
		//SUB -- Subtract (R-Type)
		palabrasReservadas.put("SUB", "000000,rs,rt,rd,00000,100010");
		//AND -- And (R-Type)
		palabrasReservadas.put("AND", "000000,rs,rt,rd,00000,100100");
		//OR -- Or (R-Type)
		palabrasReservadas.put("OR", "000000,rs,rt,rd,00000,100101");
		//XOR -- EXCLUSIVE OR (R-Type)
		palabrasReservadas.put("XOR", "000000,rs,rt,rd,00000,100110");
		//NOR -- Not Or (R-Type)
		palabrasReservadas.put("NOR", "000000,rs,rt,rd,00000,100111");
		//SLT -- Set Less Than (R-Type)
		palabrasReservadas.put("SLT", "000000,rs,rt,rd,00000,101010");
		//ADDU -- Add Unsigned Without OverFlow
		palabrasReservadas.put("ADDU", "000000,rs,rt,rd,00000,100001");
		//SUBU -- Subtract Unsigned Without OverFlow
		palabrasReservadas.put("SUBU", "000000,rs,rt,rd,00000,100011");
		//SLTU -- Set Less Than Unsigned
		palabrasReservadas.put("SLTU", "000000,rs,rt,rd,00000,101011");
		//Instrucciones Data Transfer:
		//LB -- Load Byte (I-Type)
		palabrasReservadas.put("LB", "100000,r_Base,rt,r_Offset");
		//LH -- Load Halfword (I-Type)
		palabrasReservadas.put("LH", "100001,r_Base,rt,r_Offset");
		//LW -- Load Word (I-Type)
		palabrasReservadas.put("LW", "100011,r_Base,rt,r_Offset");
		//LHU -- Load Halfword Unsigned (I-Type)
		palabrasReservadas.put("LHU", "100101,r_Base,rt,r_Offset");
		//LBU -- Load Byte Unsigned (I-Type)
		palabrasReservadas.put("LBU", "100100,r_Base,rt,r_Offset");
		//LWU -- Load Word Unsigned (I-Type)
		palabrasReservadas.put("LWU", "100111,r_Base,rt,r_Offset");
		//SB -- Store Byte (I-Type)
		palabrasReservadas.put("SB", "101000,r_Base,rt,r_Offset");
		//SH -- Store Halfword (I-Type)
		palabrasReservadas.put("SH", "101001,r_Base,rt,r_Offset");
		//SW -- Store Word (I-Type)
		palabrasReservadas.put("SW", "101011,r_Base,rt,r_Offset");
		//Instrucciones de CALCULO INMEDIATAS:
		//ADDIU -- Add Immediate Unsigned With No OverFlow (I-Type)
		palabrasReservadas.put("ADDIU", "001001,rs,rt,r_Immediate");
		//SLTIU -- Set Less Than Immediate Unsigned (I-Type)
		palabrasReservadas.put("SLTIU", "001011,rs,rt,r_Immediate");
		//ADDI -- Add Immediate (I-Type)
		palabrasReservadas.put("ADDI", "001000,rs,rt,r_Immediate");
		//ANDI -- And Immediate (I-Type)
		palabrasReservadas.put("ANDI", "001100,rs,rt,r_Immediate");
		//ORI -- Or Immediate (I-Type)
		palabrasReservadas.put("ORI", "001101,rs,rt,r_Immediate");
		//XORI -- Exclusive Or Immediate (I-Type)
		palabrasReservadas.put("XORI", "001110,rs,rt,r_Immediate");
		//SLTI -- Set Less Than Immediate (I-Type)
		palabrasReservadas.put("SLTI", "001010,rs,rt,r_Immediate");
		//LUI -- Load Upper Inmediate (I-Type)
		palabrasReservadas.put("LUI", "001111,00000,rt,r_Immediate");
		//Instrucciones de SALTO CONDICIONAL:
		//BEQ -- Branch On Equal (I-Type)
		palabrasReservadas.put("BEQ", "000100,rs,rt,r_Offset");
		//BNE -- Branch on Not Equal (I-Type)
		palabrasReservadas.put("BNE", "000101,rs,rt,r_Offset");
		//Instrucciones de SALTO INCONDICIONAL (J-Type):
		//J -- Jump
		palabrasReservadas.put("J", "000010,r_InstructionIndex");
		//JAL.-- Jump And Link 
		palabrasReservadas.put("JAL", "000011,r_InstructionIndex");
		//JR -- Jump Registry (R-Type)
		palabrasReservadas.put("JR", "000000,rs,000000000000000,001000");
		//JALR -- Jump And Link Registry (R-Type)
		palabrasReservadas.put("JALR", "000000,rs,00000,rd,00000,001001");
	}

	/**
	 * Setea los registros con todos los nombres en String con su respectiva traduccion del registro
	 */
	public void setRegistros() {
		
		//$zero : Constant 0.
		registros.put("$zero", "00000");
		//$at : Reserved for assembler.
	    registros.put("$at", "00001");
	    //$v0 : First or single word result.
	    registros.put("$v0", "00010");
	    //$v1 : Second word of double-precision result.
	    registros.put("$v1", "00011");
	    //$a0 : First word of double-precision argument.
	    registros.put("$a0", "00100");
	    //$a1 : Second word of double-precision argument.
	    registros.put("$a1", "00101");
	    //$a2 : First word of double-precision argument.
	    registros.put("$a2", "00110");
	    //$a3 : Second word of double-precision argument.
	    registros.put("$a3", "00111");
	    //$t0 : Temporary variables.
	    registros.put("$t0", "01000");
	    //$t1 : Temporary variables.
	    registros.put("$t1", "01001");
	    //$t2 : Temporary variables.
	    registros.put("$t2", "01010");
	    //$t3 : Temporary variables.
	    registros.put("$t3", "01011");
	    //$t4 : Temporary variables.
	    registros.put("$t4", "01100");
	    //$t5 : Temporary variables.
	    registros.put("$t5", "01101");
	    //$t6 : Temporary variables.
	    registros.put("$t6", "01110");
	    //$t7 : Temporary variables.
	    registros.put("$t7", "01111");
	    //$s0 : Saved variables.
	    registros.put("$s0","10000");
	    //$s1 : Saved variables.
	    registros.put("$s1","10001");
	    //$s2 : Saved variables.
	    registros.put("$s2","10010");
	    //$s3 : Saved variables.
	    registros.put("$s3","10011");
	    //$s4 : Saved variables.
	    registros.put("$s4","10100");
	    //$s5 : Saved variables.
	    registros.put("$s5","10101");
	    //$s6 : Saved variables.
	    registros.put("$s6","10110");
	    //$s7 : Saved variables.
	    registros.put("$s7","10111");
	    //$t8 : Temporary variables.
	    registros.put("$t8","11000");
	    //$t9 : Temporary variables.
	    registros.put("$t9","11001");
	    //$k0 : Operating system temporaries.
	    registros.put("$k0","11010");
	    //$k1 : Operating system temporaries.
	    registros.put("$k1","11011");
	    //$gp : Global pointer.
	    registros.put("$gp","11100");
	    //$sp : Stack pointer.
	    registros.put("$sp","11101");
	    //$fp : Frame pointer.
	    registros.put("$fp","11110");
	    //$ra : Return address (used by function call).
	    registros.put("$ra","11111");
	    // The numeric aliases are lowercase because operands are lowercased before the lookup.
	    registros.put("$r0","00000");
		registros.put("$r1", "00001");
		registros.put("$r2", "00010");
		registros.put("$r3", "00011");
		registros.put("$r4", "00100");
		registros.put("$r5", "00101");
		registros.put("$r6", "00110");
		registros.put("$r7", "00111");
		registros.put("$r8", "01000");
		registros.put("$r9", "01001");
		registros.put("$r10", "01010");
		registros.put("$r11", "01011");
		registros.put("$r12", "01100");
		registros.put("$r13", "01101");
		registros.put("$r14", "01110");
		registros.put("$r15", "01111");
		registros.put("$r16","10000");
		registros.put("$r17","10001");
		registros.put("$r18","10010");
		registros.put("$r19","10011");
		registros.put("$r20","10100");
		registros.put("$r21","10101");
		registros.put("$r22","10110");
		registros.put("$r23","10111");
		registros.put("$r24","11000");
		registros.put("$r25","11001");
		registros.put("$r26","11010");
		registros.put("$r27","11011");
		registros.put("$r28","11100");
		registros.put("$r29","11101");
		registros.put("$r30","11110");
		registros.put("$r31","11111");
	}
	
	/**
	 * Devuelve el HashMap con el formato de cada palabra reservada
	 * @return
	 */
	public HashMap<String, String> getPalabrasReservadas() {
		// This returns the map used for translation itself, so changes made through it alter later
		// compilations.
		return palabrasReservadas;
	}

	/**
	 * Devuele el HashMap con el codigo del registro posta
	 * @return
	 */
	public HashMap<String, String> getRegistros() {
		return registros;
	}

	/**
	 * Traduce el texto assembler a binario y lo escribe en Archivo.coe
	 * @param texto
	 * @return
	 */
	public boolean compilar(String texto) {
		
		FileWriter escritor = null;
		boolean primerSegmento = true;
		try {
			// This always writes to "Archivo.coe" in the working directory, replacing any existing
			// file.
			escritor = new FileWriter("Archivo.coe");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		escribirEncabezado(escritor);
		// StringTokenizer skips empty tokens, so blank lines never reach the loop. A trailing "\r"
		// from CRLF input is removed by trim.
		StringTokenizer lineas = new StringTokenizer(texto,"\n");
		while(lineas.hasMoreElements()){
			String nuevaLinea = lineas.nextElement().toString().trim();
			if(!nuevaLinea.isEmpty() && !nuevaLinea.startsWith(";") && !nuevaLinea.startsWith("#")){ //si la misma no esta vacia ni es comentario pongo en binario el assembler
				String lineaEnBinario = parsearLinea(nuevaLinea);
				// The flag is returned because Java passes the boolean by value. It stays true
				// until the first instruction has been written.
				primerSegmento = escribirEnSegmentos(lineaEnBinario,escritor,primerSegmento);
			}
		}			
		// The ";" closes the memory_initialization_vector list in the .coe output.
		try {
			escritor.write(";");
			escritor.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	private void escribirEncabezado(FileWriter escritor){
		
		try {
			escritor.write(";Archivo de inicializacion .COE  que especifica los" + "\n" +
					";valores para un bloque de memoria de profundidad=2" + 
					 "\n" + ";y ancho=32." + "\n" + "memory_initialization_radix=2;"
				 + "\n" + "memory_initialization_vector=");
		} catch (IOException e) {
			// A failed header write is only printed. compilar still goes on writing the
			// instructions.
			e.printStackTrace();
		}
	}
	
	private boolean escribirEnSegmentos(String lineaEnBinario, FileWriter escritor, boolean primerLinea){
		try {
			// Every line must be exactly 32 bits. IndexOutOfBoundsException is not caught by the
			// IOException handler, so it ends compilar with an exception instead of a false
			// return.
			if(lineaEnBinario.length() != 32){
				System.out.println("Error de longitud de instruccion\n");
				throw (new IndexOutOfBoundsException());
			}else{
				// Entries after the first are prefixed with ",\n", so the list has no trailing
				// comma before the closing ";".
				if(!primerLinea)
					escritor.write(",\n" + lineaEnBinario );
				else{
					escritor.write("\n" + lineaEnBinario);
					primerLinea = false;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return primerLinea;
	}
	
	/**
	 * Toma una linea de asembler y la traduce a binario:
	 * 1) Quita los comentarios.
	 * 2) Separa los Tokens con comas para poder trabajr mas facil luego.
	 * 3) A partir del nombre de la palabra reservada se obtiene el formato que estaba guardado en el HashMap y se guarda en otro StringTokenizer.
	 * 4) Como la lista de formato es de Strings la recorremos y para cada String ejecutamos su correspondiente parseo.
	 * 
	 * @param lineaAParsear
	 * @return
	 */
	public String parsearLinea(String lineaAParsear){
		
		System.out.println("Era: " + lineaAParsear);
		//Me quedo solo con la parte de la instruccion antes del ;
		if(lineaAParsear.contains(";")) //chequeo si no tiene un comentario
			lineaAParsear = quitarComentario(lineaAParsear);
		//Pongo la linea en formato palabrareservada a,b
		String linea= OrdenarOperandos(lineaAParsear);
		System.out.println("ES:  " + linea);
		//Separo comando y parametros por comas
		StringTokenizer elementos = new StringTokenizer(linea,", \t()");
		
		//Obtengo solo el primer elemento que es la instruccion
		String formato = palabrasReservadas.get(elementos.nextElement().toString().toUpperCase());
		// Mnemonics are matched after upper-casing, and the keys in palabrasReservadas are upper
		// case.
		if(formato == null) //no es una palabra reservada, no tiene traduccion
			throw new IllegalArgumentException("Instruccion desconocida: " + lineaAParsear);
		
		//Con un HashMap<String>NombreInstruccion, manual> me guardo la estructura de esta instruccion
		StringTokenizer instruccion = new StringTokenizer(formato,",");
		
		//Se trabaja con los binarios como STRING
		
		//me guardo si la instruccion es un J y requiere 26 bits
		boolean esInstruccionJ = false;
		//me guardo si el argumento es de 16 bits o 5 bits
		// esto es util cuando el armo el string para los registros
		boolean esRsa = false;
		
		String lineaCompleta="";
		//recorro toda la instrucccion con arreglo al formato de la misma
		while(instruccion.hasMoreElements()){ //Formatea cada parametro 
			
			//me quedo con la subparte del formato
			String campo = instruccion.nextElement().toString();
			
			// The J flag is set from the opcode field, which comes before the 26-bit operand. SRA
			// also has "000011", but as its last field, after every operand has been read, so it
			// changes nothing there.
			if(campo.equals("000010") || campo.equals("000011")) //es una instruccion J
				esInstruccionJ = true;
			
			//chequeo si me queda un argumento
			if(campo.startsWith("r")){
				
				//me quedo con el elemento de turno
				String key = elementos.nextElement().toString().toLowerCase();
				
				if(campo.equals("rsa")) //el arguemnto es de 5 bits
					esRsa = true;
				else //el argumento es de 16 bits (26 en las J)
					esRsa = false;
				
				//consigo la traduccion del registro
				String registro =  registros.get(key);
				
				//si no es un registro es un numero
				if(registro == null){
					
					//su fuera un numero decimal o en hexa
					
					//Si es hexa lo paso a decimal primero y del decimal al binario
					//Si es decimal lo paso a binario directamente
					//Luego en caso que sea necesario agrego 0 hasta completar los bits que correspondan segun cada caso
					if(key.startsWith("0x")){ 
						key = key.substring(2);
						// Hex values above 7fffffff, or with a leading minus, make parseInt throw
						// NumberFormatException.
						key = Integer.toBinaryString(Integer.parseInt(key,16));
						key = completarBits(key, esInstruccionJ, esRsa);
					}else{
						// A negative decimal becomes 32 bits of two's complement, which
						// completarBits trims down to the field width.
						key = Integer.toBinaryString(Integer.parseInt(key,10));
						key = completarBits(key, esInstruccionJ, esRsa);
					}
					//concataneno la nueva parte obtenida con las anteriores
					lineaCompleta +=key;
				}else //es un registro en binario
					//concataneno la nueva parte obtenida con las anteriores
					lineaCompleta+=registro;
				
			}else //si no es r es un 000000 o algo fijo de la instruccion y lo concateno de una
				lineaCompleta+=campo;
		}

		// Running out of operand tokens throws NoSuchElementException. A bad number throws
		// NumberFormatException. Both propagate to the caller.
		return lineaCompleta;
	}
	
	/**
	 * Pone en el orden correcto para luego poder ir directo a parsear el resto
	 * 
	 * @param linea
	 * @return
	 */
	private String OrdenarOperandos(String linea){
		
		// compilar already filters these lines. This check covers direct calls to parsearLinea.
		if(linea.startsWith(";") || linea.startsWith("#")) //es un comentario
			return linea;
		
		String tipoDeInstruccion="";
		String nuevaLinea="";
		
		//Separo comando y parametros por comas
		StringTokenizer elementos = new StringTokenizer(linea,", \t()");
		
		//obtengo la instruccion
		tipoDeInstruccion = elementos.nextElement().toString().toUpperCase();
		
		//chequeo si la palabra reservada esta en mi lista de palabras reservadas
		if(!palabrasReservadas.containsKey(tipoDeInstruccion))
			return linea;
		
		//si las instrucciones son de las I de carga o almacenamiento se reordena a base, rt, offset
		if(tipoDeInstruccion.equals("LB") ||
			tipoDeInstruccion.equals("LH") ||
			tipoDeInstruccion.equals("LW") ||
			tipoDeInstruccion.equals("LBU") ||
			tipoDeInstruccion.equals("LHU") ||
			tipoDeInstruccion.equals("LWU") ||
			tipoDeInstruccion.equals("SB") ||
			tipoDeInstruccion.equals("SH") ||
			tipoDeInstruccion.equals("SW")){
			
			//ya obtuve el cod de instruccion
			//ahora obtengo los otros 3 campos de la instruccion
			String rt = elementos.nextElement().toString();
			String offset = elementos.nextElement().toString();
			String base = elementos.nextElement().toString();
			
			// The parentheses are delimiters, so "rt, offset(base)" tokenizes as rt, offset, base.
			// They are emitted as base, rt, offset to match the "r_Base,rt,r_Offset" format.
			nuevaLinea=tipoDeInstruccion + " " + base + "," + rt + "," + offset;
		
		}else if(tipoDeInstruccion.equals("SLL") || tipoDeInstruccion.equals("SRL") || tipoDeInstruccion.equals("SRA")){ //es del tipo shift inmediato
			//por formato va primero rd rt rsa
			String rd = elementos.nextElement().toString();
			String rt = elementos.nextElement().toString();
			String rsa = elementos.nextElement().toString();
			
			//pongo la nueva linea formateada
			nuevaLinea = tipoDeInstruccion + " " + rt + "," + rd + "," + rsa;
			
		}else if(tipoDeInstruccion.equals("SLLV") || tipoDeInstruccion.equals("SRLV") || tipoDeInstruccion.equals("SRAV")){ //es del tipo shift variable
			//por formato va primero rd rt rs
			String rd = elementos.nextElement().toString();
			String rt = elementos.nextElement().toString();
			String rs = elementos.nextElement().toString();
			
			//pongo la nueva linea formateada
			nuevaLinea = tipoDeInstruccion + " " + rs + "," + rt + "," + rd;
			
		}else if(tipoDeInstruccion.equals("JALR")){// es el Jump and Link a registro (R type)
		
			//debo tener sequiera un rd o rs
			String rs = elementos.nextElement().toString();
			
			// With a single operand, that operand is rs and rd defaults to register 31. "$R31"
			// matches because parsearLinea lowercases operands before the lookup.
			if(!elementos.hasMoreElements()){//no tiene rd, tiene sololinstruccion y rs(r31 -> $ra)
				//me quedo con el registro sin espacios ni fin de linea
				rs = rs.trim();
				nuevaLinea = tipoDeInstruccion + " " + rs + ",$R31";
			}else {//tiene instruccion y rd y rs
				String rd = rs;
				rs = elementos.nextElement().toString();
				rs = rs.trim();
				//armo la linea con orden de ramas y registros
				nuevaLinea = tipoDeInstruccion + " " + rs + "," + rd;
			}
		}else if(tipoDeInstruccion.equals("JR")){// es el Jump a registro (R type)
			//dejo la linea tal cual
			nuevaLinea=linea;
		}else{
			//si es una instruccion de tipo R
			if(palabrasReservadas.get(tipoDeInstruccion).startsWith("000000")){

				//ahora obtengo los otros 3 campos de la instruccion
				String rd = elementos.nextElement().toString();
				String rs = elementos.nextElement().toString();
				String rt = elementos.nextElement().toString();
				
				//pongo la nuea linea formateada
				nuevaLinea = tipoDeInstruccion + " " + rs + "," + rt + "," + rd;

				
			}else if(tipoDeInstruccion.equals("ADDI") || tipoDeInstruccion.equals("ANDI") || tipoDeInstruccion.equals("ORI") || 
					tipoDeInstruccion.equals("XORI") || tipoDeInstruccion.equals("SLTI") || tipoDeInstruccion.equals("ADDIU") || 
					tipoDeInstruccion.equals("SLTIU")){
						
				//si es de estas instruccion viene directamente con un TOKEN rt y otro rs y un inmediato
				String rt = elementos.nextElement().toString();
				String rs = elementos.nextElement().toString();
				String inmediato = elementos.nextElement().toString();
				
				// The source order is rt, rs, immediate. The format expects rs, rt, immediate.
				nuevaLinea = tipoDeInstruccion + " " + rs + "," + rt + "," + inmediato;
			}else{//si aparece otro caso de la palabra reservada
				// LUI, BEQ, BNE, J and JAL reach this point. Their operands are used in the order
				// written.
				return linea;
			}
		}

		return nuevaLinea;
	}
	
	/**
	 * Completa los bits de cualquier direccion segun sea para o un salto J, inmediatoetc
	 * 
	 * @param key
	 * @param esInstruccionJ
	 * @param esRsa
	 * @return
	 */
	private String completarBits(String key, boolean esInstruccionJ, boolean esRsa){
		
		int longitud = key.length();
		int CantidadDeBits;
		
		// The J check comes first, so a J operand always gets 26 bits. Otherwise rsa gets 5 bits
		// and every other immediate or offset gets 16.
		if(esInstruccionJ) //si es J agrego a 26 
			CantidadDeBits = 26;
		else if(esRsa) //si es shift agrego a 5
			CantidadDeBits = 5;
		else //si no es ninguno agrego a 16
			CantidadDeBits = 16;
	
		//si es negativo viene en complemento a 2 de 32 bits: me quedo con los bits bajos que correspondan
		if(longitud == 32)
			return key.substring(32 - CantidadDeBits);
	
		//me fijo si es menor que el maximo correspondiente para agregar ceros
		if(longitud < CantidadDeBits){
			
			//calculo cuanto me falta para llegar a mi maximo de bits
			int faltan = CantidadDeBits - longitud;
			String ceros = "";
			//para debuggear
			System.out.println("key=" + key + "  faltan " + faltan + " bits");
			//pongo los ceros
			while (faltan>0){
				ceros+="0";
				faltan--;
			}
			//para debuuggear
			System.out.println("Offset: " + ceros + key + " [" + (ceros+key).length() + "]" + "\n");
			
			//retorno el valor completado con ceros
			return ceros + key;
		}else{
			// A value already at or above the field width is returned as it is. If it is wider,
			// the instruction is not 32 bits long and escribirEnSegmentos rejects it.
			return key;
		}
	}
	
	/**
	 * Simplemente levanto el comentario
	 * @param linea
	 * @return
	 */
	private  String quitarComentario(String linea){
	
		// Keeps the text before the first ';'. A "#" after an instruction is not removed here.
		StringTokenizer tok = new StringTokenizer(linea,";");
		//levanto la linea solo con instruccion parametros
		return tok.nextElement().toString();
	
	}
	

}
