/*
 * Rewrites HTML so each src attribute holding a base64 data URI points at a temporary file
 * instead. converter writes each decoded image to its own temp file and swaps in that file's URI.
 * The object then owns those files, and close deletes them; it is best called through
 * try-with-resources once the PDF is made.
 */
package es.calvivel.arquivo;

import es.dao.Conexao;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A document's HTML made ready for the PDF converter: each image embedded in the HTML as a data
 * URI is written to a temporary file and the tag points at that file. Closing deletes the files.
 */
public final class ImagemEmbutidaParaPdf implements AutoCloseable {

	/**
	 * Group 1 is the opening quote, which the closing one must match; group 2 is the image
	 * subtype, used as the file extension; group 3 is the payload, which may hold line breaks.
	 */
	private static final Pattern IMAGEM_EMBUTIDA = Pattern.compile("src=([\"'])data:image/(\\w+);base64,([A-Za-z0-9+/=\\s]+)\\1");

	private final String html;

	private final List<Path> arquivosTemporarios;

	private ImagemEmbutidaParaPdf(String html, List<Path> arquivosTemporarios) {
		this.html = html;
		this.arquivosTemporarios = arquivosTemporarios;
	}

	public static ImagemEmbutidaParaPdf converter(String html, Conexao conexao) {
		List<Path> arquivos = new ArrayList<>();
		Matcher imagem = IMAGEM_EMBUTIDA.matcher(html);
		StringBuffer convertido = new StringBuffer();
		try {
			while (imagem.find()) {
				Path arquivo = Files.createTempFile("imagem", "." + imagem.group(2));
				// The file is listed before the write, so a failed write still gets its file
				// deleted.
				arquivos.add(arquivo);
				Files.write(arquivo, Base64.getMimeDecoder().decode(imagem.group(3)));
				imagem.appendReplacement(convertido, Matcher.quoteReplacement("src=\"" + arquivo.toUri() + "\""));
			}
		} catch (IOException e) {
			apagar(arquivos);
			throw new UncheckedIOException(e);
		}
		imagem.appendTail(convertido);
		return new ImagemEmbutidaParaPdf(convertido.toString(), arquivos);
	}

	public String getHtml() {
		return html;
	}

	@Override
	public void close() {
		apagar(arquivosTemporarios);
	}

	private static void apagar(List<Path> arquivos) {
		for (Path arquivo : arquivos) {
			try {
				Files.deleteIfExists(arquivo);
			} catch (IOException e) {
				arquivo.toFile().deleteOnExit();
			}
		}
	}
}
